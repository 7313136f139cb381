/*
 * Reacts to state changes: state 0 calls BattleScreen.reopen with the owning screen, and every
 * other state is ignored.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.StateListener;

final class ReopenAction implements StateListener {
    final BattleScreen owner;

    ReopenAction(BattleScreen battleScreen) {
        super();
        owner = battleScreen;
    }

    @Override
    public final void onStateChanged(byte state) {
        if (state == 0) {
            BattleScreen.reopen(owner);
            return;
        }
    }
}
