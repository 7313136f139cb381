/*
 * Holds one guild detail record and keeps a display text cursor in step with each shown field.
 * Each setter for name, description, required levels or position stores the value and rewrites the
 * matching cursor at once. Callers then draw through the getters. clearTexts releases all five
 * cursors when the record is dropped. The icon is fetched from the image cache on demand by id
 * rather than stored.
 */
package com.ralbero.guild;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class GuildDetail {

    private int level;
    private byte sacrificeLevel;
    private int iconId;
    private String name;
    private String description;
    private short requiredGuildLevel;
    private short requiredPlayerLevel;
    private byte positionX;
    private byte positionY;
    /**
     * Each cursor starts empty and is filled only by its setter, so an unset field draws as empty
     * text.
     */
    private Cursor titleText = DefaultPlatform.getDefault().createText("");
    private Cursor nameText = DefaultPlatform.getDefault().createText("");
    private Cursor guildLevelText = DefaultPlatform.getDefault().createText("");
    private Cursor playerLevelText = DefaultPlatform.getDefault().createText("");
    private Cursor positionText = DefaultPlatform.getDefault().createText("");

    /**
     * Both coordinates share one cursor, so either setter rebuilds the full "x/y" text, e.g.
     * positionX 3 and positionY 12 give "3/12".
     */
    private void refreshPositionText() {
        this.positionText.setText("" + (int) this.positionX + "/" + (int) this.positionY);
    }

    public final Texture getIconImage() {
        // An iconId of 0 means no icon and returns null; any other id is looked up in the shared
        // image cache under the tong image folder.
        return this.iconId != 0 ? ImageCache.getInstance().getImage("/images/ui/tong", this.iconId, 888888) : null;
    }

    public final void setPositionX(byte positionX) {
        this.positionX = positionX;
        this.refreshPositionText();
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
        this.titleText.setText(this.name);
    }

    public final void setRequiredGuildLevel(short requiredGuildLevel) {
        this.requiredGuildLevel = requiredGuildLevel;
        // The cursor gets a fixed prefix followed by the level number, e.g. 5 appends "5"; the
        // player-level setter below works the same way.
        this.guildLevelText.setText("需要公会等级：" + requiredGuildLevel);
    }

    public final Cursor getTitleText() {
        return this.titleText;
    }

    public final void setPositionY(byte positionY) {
        this.positionY = positionY;
        this.refreshPositionText();
    }

    public final void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public final void setDescription(String description) {
        this.description = description;
        // The description, not the name, fills nameText; the name goes into titleText via setName.
        this.nameText.setText(this.description);
    }

    public final void setRequiredPlayerLevel(short requiredPlayerLevel) {
        this.requiredPlayerLevel = requiredPlayerLevel;
        this.playerLevelText.setText("需要玩家等级：" + this.requiredPlayerLevel);
    }

    public final Cursor getNameText() {
        return this.nameText;
    }

    public final void setSacrificeLevel(byte sacrificeLevel) {
        this.sacrificeLevel = sacrificeLevel;
    }

    public final Cursor getGuildLevelText() {
        return this.guildLevelText;
    }

    public final Cursor getPlayerLevelText() {
        return this.playerLevelText;
    }

    public final Cursor getPositionText() {
        return this.positionText;
    }

    /**
     * Releases each of the five cursors; the plain fields keep their values, and the record is not
     * used for drawing afterwards.
     */
    public final void clearTexts() {
        this.titleText.release();
        this.nameText.release();
        this.guildLevelText.release();
        this.playerLevelText.release();
        this.positionText.release();
    }

    public final short getRequiredGuildLevel() {
        return this.requiredGuildLevel;
    }

    public final short getRequiredPlayerLevel() {
        return this.requiredPlayerLevel;
    }

    public final byte getPositionX() {
        return this.positionX;
    }

    public final byte getPositionY() {
        return this.positionY;
    }

    public final byte getSacrificeLevel() {
        return this.sacrificeLevel;
    }
}
