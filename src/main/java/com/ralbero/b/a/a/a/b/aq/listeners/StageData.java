package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.game.client.screens.modules.features.reward.RewardItem;

import java.util.Vector;

/**
 * Holds a stage id, position, width and reward items. getItems returns the live Vector that
 * addItem appends to.
 */
public final class StageData {
    private int stageId;
    private int posX;
    private int posY;
    private int width;
    private Vector items = new Vector();

    public final int getPosX() {
        return posX;
    }

    public final void setStageId(int id) {
        this.stageId = id;
    }

    public final void addItem(RewardItem item) {
        this.items.add(item);
    }

    public final int getPosY() {
        return posY;
    }

    public final void setPosX(int x) {
        this.posX = x;
    }

    public final Vector getItems() {
        return items;
    }

    public final void setPosY(int y) {
        this.posY = y;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
