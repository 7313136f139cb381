/*
 * Holds player data for the battle cards. setText and setTag also write into two labels created in
 * the constructor, and those labels are what the painters draw. disposeLabels releases both
 * labels. BattleWindow replaces its own card after doing so, while GuildData keeps its shared
 * instance after reset.
 */
package com.ralbero.guild;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * 玩家信息，用于对战卡片的显示。
 */
public final class PlayerInfo {

    private String tag;
    /**
     * Sent as the first int of the enter request when the battle countdown ends.
     */
    private int level;

    private String text;

    private int power;
    /**
     * While true, BattleCountdownPainter neither counts down nor sends the request.
     */
    private boolean flagged;
    /**
     * Shows the tag wrapped in angle brackets: tag Alpha becomes <Alpha>.
     */
    private Cursor titleLabel;
    private Cursor nameLabel;

    private String name;
    private byte iconId;
    private short sortOrder;
    private byte rarity;
    private int rankIndex;
    public PlayerInfo() {
        nameLabel = DefaultPlatform.getDefault().createLabel("");
        titleLabel = DefaultPlatform.getDefault().createLabel("");
    }

    public final String getName() {
        return name;
    }

    public final void setIconId(byte iconId) {
        this.iconId = iconId;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSortOrder(short sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public final void setRarity(byte rarity) {
        this.rarity = rarity;
    }

    public final void setText(String text) {
        this.text = text;
        nameLabel.setText(text);
    }

    public final void setPower(int power) {
        this.power = power;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final int getLevel() {
        return level;
    }

    public final void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public final void setTag(String tag) {
        this.tag = tag;
        // By Java string concatenation, a null tag produces <null>.
        titleLabel.setText("<" + tag + ">");
    }

    public final Cursor getNameLabel() {
        return nameLabel;
    }

    public final Texture getIcon() {
        // The icon is fetched from the image cache by iconId on every call; nothing is kept in
        // this object.
        return ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", iconId, 888888);
    }

    public final Cursor getTitleLabel() {
        return titleLabel;
    }

    public final void disposeLabels() {
        nameLabel.release();
        titleLabel.release();
    }
}
