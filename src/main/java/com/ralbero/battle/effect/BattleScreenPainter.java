/*
 * Paints the battle screen's contents on each frame paint: it first advances and draws every
 * running effect through EffectManager, then draws the navigation state source on top when one
 * exists. The position and size arguments are not used.
 */
package com.ralbero.battle.effect;

import com.ralbero.battle.control.NavigationManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class BattleScreenPainter implements WindowFramePainter {

    BattleScreenPainter(BattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintWindowFrame(Renderer r, Cursor header, int x,
                                       int y, int width, int height, byte flags) {
        EffectManager.getInstance().update(r);
        if (NavigationManager.getInstance().getStateSource() != null) {
            NavigationManager.getInstance().getStateSource().draw(r);
        }
    }

    final BattleScreen screen;
}
