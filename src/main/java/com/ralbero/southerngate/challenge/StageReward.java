/*
 * Mutable data for one challenge stage, filled field by field by ServerMessageHandler and read by
 * RewardDialog and its painters. addItem silently drops entries whose count is zero or less.
 * getItems hands out the live Vector rather than a copy, so the dialog sees later changes.
 */
package com.ralbero.southerngate.challenge;

import java.util.Vector;

public final class StageReward {
    private String title;
    private int round;
    private int score;
    private int gold;
    private String description;
    private short levelRequired;
    private boolean cleared;
    private Vector items = new Vector();

    public final String getTitle() {
        return this.title;
    }

    public final void setRound(int round) {
        this.round = round;
    }

    public final void addItem(RewardItem reward) {
        if (reward.getCount() > 0) {
            this.items.add(reward);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLevelRequired(short minLevel) {
        this.levelRequired = minLevel;
    }

    public final void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    public final Vector getItems() {
        return this.items;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getGold() {
        return this.gold;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final short getLevelRequired() {
        return this.levelRequired;
    }

    public final void clearItems() {
        // Removes from the front until empty, leaving the same Vector instance that getItems
        // returned.
        while (this.items.size() > 0) {
            this.items.remove(0);
        }
    }
}
