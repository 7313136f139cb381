/*
 * Holds one layer's data and five text cursors for its display. The treasure, exp, coins and layer
 * setters also rewrite their cursor text, so the labels follow the values. The handler creates
 * these from the full-sync packet, matches them by rank and changes their state.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class LayerReward {
    /**
     * Starts at 1; the handler moves cleared layers to 4 and resets 4 back to 3.
     */
    private byte state = 1;
    private String name;
    private String description;
    private int rank;
    private int layer = 0;
    private int difficulty;
    private int requiredLevel = 0;
    private int treasure;
    private int exp;
    private int coins;
    /**
     * Starts empty, while name and description stay null until their setters run.
     */
    private String notice = "";
    /**
     * Each cursor is created with empty text when the object is built and gets its text only from
     * the matching setter.
     */
    private Cursor treasureLabel = DefaultPlatform.getInstance().createCursor("");
    private Cursor expLabel = DefaultPlatform.getInstance().createCursor("");
    private Cursor coinsLabel = DefaultPlatform.getInstance().createCursor("");
    private Cursor passHint = DefaultPlatform.getInstance().createCursor("");
    private Cursor layerLabel = DefaultPlatform.getInstance().createCursor("");

    public final int getCoins() {
        return this.coins;
    }

    public final void setState(byte state) {
        this.state = state;
    }

    public final void setTreasure(int treasure) {
        this.treasure = treasure;
        this.treasureLabel.setText("\u827a\u5b9d " + this.treasure);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setExp(int exp) {
        this.exp = exp;
        this.expLabel.setText("\u7ecf\u9a8c " + this.exp);
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
        this.coinsLabel.setText("\u91d1\u5e01 " + this.coins);
    }

    public final void setNotice(String notice) {
        this.notice = notice;
    }

    public final byte getState() {
        return this.state;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return this.rank;
    }

    /**
     * A single call updates two cursors: the short layer label and the hint shown before the
     * rewards.
     */
    public final void setLayer(int layer) {
        this.layer = layer;
        this.layerLabel.setText("\u7b2c" + this.layer + "\u5c42");
        this.passHint.setText("\u901a\u8fc7\u7b2c" + this.layer + "\u5c42\u53ef\u83b7\u5f97\uff1a");
    }

    public final int getLayer() {
        return this.layer;
    }

    public final void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public final Cursor getLayerLabel() {
        return this.layerLabel;
    }

    public final void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public final Cursor getPassHint() {
        return this.passHint;
    }

    public final Cursor getTreasureLabel() {
        return this.treasureLabel;
    }

    public final Cursor getExpLabel() {
        return this.expLabel;
    }

    public final Cursor getCoinsLabel() {
        return this.coinsLabel;
    }

    public final int getDifficulty() {
        return this.difficulty;
    }

    public final int getRequiredLevel() {
        return this.requiredLevel;
    }

    public final String getNotice() {
        return this.notice;
    }

    /**
     * Releases all five cursors and clears their fields. After this, getters return null, and the
     * treasure, exp, coins and layer setters would fail on the missing cursor, so it must be the
     * last call on this object.
     */
    public final void dispose() {
        this.layerLabel.release();
        this.layerLabel = null;
        this.treasureLabel.release();
        this.treasureLabel = null;
        this.expLabel.release();
        this.expLabel = null;
        this.coinsLabel.release();
        this.coinsLabel = null;
        this.passHint.release();
        this.passHint = null;
    }
}
