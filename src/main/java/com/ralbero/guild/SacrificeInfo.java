package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class SacrificeInfo {

    private int level;
    private byte stage;
    private int sacrificeId;
    private int count;
    private int cost;
    private int rewardA;
    private int rewardB;
    private int rewardC;
    private Texture icon;
    private String name;
    private Cursor nameText = DefaultPlatform.getDefault().createText("");
    private Cursor countText = DefaultPlatform.getDefault().createText("");
    private Cursor costText = DefaultPlatform.getDefault().createText("");
    private Cursor rewardAText = DefaultPlatform.getDefault().createText("");
    private Cursor rewardBText = DefaultPlatform.getDefault().createText("");
    private Cursor rewardCText = DefaultPlatform.getDefault().createText("");
    private Cursor stageText = DefaultPlatform.getDefault().createText("");

    public final void reset() {
        this.nameText.release();
        this.countText.release();
        this.costText.release();
        this.rewardAText.release();
        this.rewardBText.release();
        this.rewardCText.release();
        this.stageText.release();
        // no icon is loaded for a sacrifice id of 0
        if (this.icon != null) {
            this.icon.release();
        }
    }

    public final void setStage(byte stage) {
        this.stage = stage;
        this.stageText.setText("" + this.stage + "");
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
        this.nameText.setText(this.name);
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setSacrificeId(int sacrificeId) {
        this.sacrificeId = sacrificeId;
        if (sacrificeId != 0) {
            this.icon = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_sacrifice_" + sacrificeId + ".png");
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
        this.countText.setText("" + this.count);
    }

    public final int getCost() {
        return this.cost;
    }

    public final void setCost(int cost) {
        this.cost = cost;
        this.costText.setText("" + cost);
    }

    public final int getRewardA() {
        return this.rewardA;
    }

    public final void setRewardA(int rewardA) {
        this.rewardA = rewardA;
        this.rewardAText.setText("" + this.rewardA);
    }

    public final int getRewardB() {
        return this.rewardB;
    }

    public final void setRewardB(int rewardB) {
        this.rewardB = rewardB;
        this.rewardBText.setText("" + this.rewardB + "");
    }

    public final int getRewardC() {
        return this.rewardC;
    }

    public final void setRewardC(int rewardC) {
        this.rewardC = rewardC;
        this.rewardCText.setText("" + this.rewardC + "");
    }

    public final byte getStage() {
        return this.stage;
    }

    public final Texture getIcon() {
        return this.icon;
    }

    public final Cursor getNameText() {
        return this.nameText;
    }

    public final Cursor getCountText() {
        return this.countText;
    }

    public final Cursor getCostText() {
        return this.costText;
    }

    public final Cursor getRewardAText() {
        return this.rewardAText;
    }

    public final Cursor getRewardBText() {
        return this.rewardBText;
    }

    public final Cursor getRewardCText() {
        return this.rewardCText;
    }

    public final Cursor getStageText() {
        return this.stageText;
    }
}
