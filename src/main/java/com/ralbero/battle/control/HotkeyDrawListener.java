package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;

/**
 * drawListener methods for the skill panel
 */
final class HotkeyDrawListener implements ItemPainter {
    // parent
    final SkillHotkeyPanel panel;

    HotkeyDrawListener(SkillHotkeyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void paintItem(Renderer r, int x, int y,
                                int w, int h, boolean hasFocus,
                                Container cont) {
        // Runs on every paint: timers, then the combo counter, then the anger bar, which is
        // skipped in state type 6.
        panel.updateTimers();
        panel.drawComboCounter(r, x, y, w);
        if (GameManager.getInstance().getState()
                .getStateType() != 6) {
            panel.drawAngerBar(r);
        }

        // Game input stays blocked only while a screen of type 2 or type 1 is open, and is
        // re-evaluated every frame.
        if (ScreenManager.getInstance().countScreens((byte) 2) > 0
                || ScreenManager.getInstance().countScreens((byte) 1) > 0) {
            DefaultPlatform.getDefault().setInputBlocked(true);
        } else {
            DefaultPlatform.getDefault().setInputBlocked(false);
        }
    }
}
