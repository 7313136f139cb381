package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.game.client.screens.modules.features.reward.RewardItem;

import java.util.Vector;

/**
 * Holds a stage id, the experience and gold gained, width and reward items. getItems returns the
 * live Vector that addItem appends to.
 */
public final class StageData {
    private int stageId;
    private int exp;
    private int gold;
    private int width;
    private Vector items = new Vector();

    public final int getExp() {
        return exp;
    }

    public final void setStageId(int id) {
        this.stageId = id;
    }

    public final void addItem(RewardItem item) {
        this.items.add(item);
    }

    public final int getGold() {
        return gold;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final Vector getItems() {
        return items;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
