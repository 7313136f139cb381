package com.ralbero.battle.unit;

/**
 * Events from a unit: shown, stood up, released, each frame, blocked on a side (1 up, 2 down,
 * 3 left, 4 right), or toggled.
 */
public interface ViewCallback {

    void onShow();

    void onFrame(BattleUnit u);

    void onToggle(boolean left);

    void onBlocked(byte side);

    void onStandUp();

    void onRelease();
}
