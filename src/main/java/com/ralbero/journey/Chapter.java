/*
 * Holds one chapter's state as read from the server and keeps four text cursors in step with it
 * for drawing. The setters for name, coins, power and spirit also rewrite the matching cursor
 * text, so painters only need the cursor and never format numbers. The reward flag becomes true
 * after a successful claim, and ChapterPanel then shows the claimed image instead of the claim
 * button. dispose must be the last call, because it releases and nulls every cursor.
 */
package com.ralbero.journey;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class Chapter
{
    private int sortOrder;
    private String name;
    private boolean unlocked;
    private short maxStars;
    private short stars;
    private int coins;
    private int power;
    private int spirit;
    private boolean rewardAvailable;
    /**
     * Each chapter creates its own four cursors from the default platform when it is constructed,
     * and they live until dispose.
     */
    private Cursor coinLabel = DefaultPlatform.getDefault().createCursor();
    private Cursor powerLabel = DefaultPlatform.getDefault().createCursor();
    private Cursor spiritLabel = DefaultPlatform.getDefault().createCursor();  
    private Cursor nameLabel = DefaultPlatform.getDefault().createCursor();

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setName(String name) {
        this.name = name;
        this.nameLabel.setText(name);
    }

    public final void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public final void setMaxStars(short maxStars) {
        this.maxStars = maxStars;
    }

    public final void setStars(short stars) {
        this.stars = stars;
    }

    public final void setRewardAvailable(boolean rewardAvailable) {
        this.rewardAvailable = rewardAvailable;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
        // The label is the bare number followed by a fixed suffix. The int field keeps the plain
        // number, which the panel uses for its greater-than-zero checks.
        this.coinLabel.setText(this.coins + "金币");
    }

    public final void setPower(int power) {
        this.power = power;
        this.powerLabel.setText(this.power + "体力");
    }

    public final void setSpirit(int spirit) {
        this.spirit = spirit;
        this.spiritLabel.setText(this.spirit + "灵元");
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final short getMaxStars() {
        return this.maxStars;
    }

    public final short getStars() {
        return this.stars;
    }

    public final boolean isRewardAvailable() {
        return this.rewardAvailable;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final int getPower() {
        return this.power;
    }

    public final int getSpirit() {
        return this.spirit;
    }

    public final Cursor getCoinLabel() {
        return this.coinLabel;
    }

    public final Cursor getPowerLabel() {
        return this.powerLabel;
    }

    public final Cursor getSpiritLabel() {
        return this.spiritLabel;
    }

    public final Cursor getNameLabel() {
        return this.nameLabel;
    }

    /**
     * After this call the label getters return null, and setName, setCoins, setPower and setSpirit
     * would throw NullPointerException, so the chapter cannot be reused.
     */
    public final void dispose() {
        this.nameLabel.dispose();
        this.nameLabel = null;
        this.powerLabel.dispose();
        this.powerLabel = null;
        this.spiritLabel.dispose();
        this.spiritLabel = null;
        this.coinLabel.dispose();
        this.coinLabel = null;
    }
}
