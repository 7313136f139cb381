package com.ralbero.battle.unit;

/**
 * Events from a unit view: shown, stood up, refreshed, a unit or type picked, or a side toggled.
 */
public interface ViewCallback {

    void onShow();

    void onSelectUnit(BattleUnit u);

    void onToggle(boolean left);

    void onSelectType(byte type);

    void onStandUp();

    void onRefresh();
}
