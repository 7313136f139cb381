/*
 * Base for a unit's display element: subclasses show or hide it and its text, and the owner is
 * fixed at construction.
 */
package com.ralbero.battle.unit;

public abstract class Widget {

    public abstract void show();

    public abstract void showText(String msg);

    public abstract void hide();

    public abstract void hideText(String msg);

    public final BattleUnit getOwner() {
        return owner;
    }

    private BattleUnit owner;

    public Widget(BattleUnit owner) {
        this.owner = owner;
    }
}
