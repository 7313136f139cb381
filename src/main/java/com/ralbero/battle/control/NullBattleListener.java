/*
 * Empty ScrollListener tied to a CloudScene. It keeps the scene reference but ignores every move
 * and release, so scrolling has no effect.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.unit.ScrollListener;

final class NullBattleListener implements ScrollListener {
    final CloudScene battle;

    NullBattleListener(final CloudScene _battle) {
        battle = _battle;
    }

    @Override
    public final void onMove(final int x, final int y) {
    }

    @Override
    public final void onRelease(final int x, final int y) {
    }
}
