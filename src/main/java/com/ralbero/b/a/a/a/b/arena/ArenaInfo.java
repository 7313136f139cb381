/*
 * Holds the arena figures received from the server and keeps a platform text label in step with
 * each one, so renderers can draw the labels without formatting numbers themselves. Each setter
 * stores its value (reward only becomes label text) and rewrites the matching label; release
 * disposes all of the labels.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ArenaInfo {

    /**
     * Labels are created with empty text when the object is built and are filled only by the
     * setters.
     */
    private Cursor tierText = DefaultPlatform.getDefault().createLabel("");

    private int tier;

    private boolean enabled;

    private Cursor pointsText = DefaultPlatform.getDefault().createLabel("");

    private int points;

    private Cursor entryCostText = DefaultPlatform.getDefault().createLabel("");

    private int entryCost;

    private Cursor limitText = DefaultPlatform.getDefault().createLabel("");

    private int limit;

    private Cursor rewardText = DefaultPlatform.getDefault().createLabel("");

    public ArenaInfo() {}

    public final Cursor getEntryCostText() {
        return entryCostText;
    }

    public final Cursor getLimitText() {
        return limitText;
    }

    public final Cursor getTierText() {
        return tierText;
    }

    public final Cursor getRewardText() {
        return rewardText;
    }

    public final int getEntryCost() {
        return entryCost;
    }

    public final int getLimit() {
        return limit;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEntryCost(int entryCost) {
        this.entryCost = entryCost;
        // The label shows the int in decimal, e.g. 250 shows as 250.
        this.entryCostText.setText(this.entryCost + "");
    }

    public final void setTier(int tier) {
        this.tier = tier;
        this.tierText.setText(this.tier + "");
    }

    public final void setPoints(int points) {
        this.points = points;
        this.pointsText.setText(this.points + "");
    }

    public final void setReward(int reward) {
        this.rewardText.setText(reward + "");
    }

    public final void setLimit(int limit) {
        this.limit = limit;
        this.limitText.setText(this.limit + "");
    }

    /**
     * Disposes and nulls each label, so any later setter or text getter on this object would reach
     * null; the int fields keep their values.
     */
    public final void release() {
        this.rewardText.dispose();
        this.rewardText = null;
        this.limitText.dispose();
        this.limitText = null;
        this.tierText.dispose();
        this.tierText = null;
        this.pointsText.dispose();
        this.pointsText = null;
        this.entryCostText.dispose();
        this.entryCostText = null;
    }
}
