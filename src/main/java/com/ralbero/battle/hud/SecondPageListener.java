/*
 * One step after FirstPageListener: when pageTwo reports state 0, switches BattleScreen to
 * leftImage, recenters it, and makes pageThree the active controller.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.StateListener;
import com.ralbero.platform.DefaultPlatform;

final class SecondPageListener implements StateListener {

    final BattleScreen screen;

    SecondPageListener(BattleScreen bossScreen) {
        this.screen = bossScreen;
    }

    @Override
    public final void onStateChanged(byte state) {
        // Any other state leaves the screen unchanged.
        if (state == 0) {
            screen.offsetX = (DefaultPlatform.getDefault().getScreenWidth() - screen.leftImage.getWidth()) / 2;
            screen.offsetY = (DefaultPlatform.getDefault().getScreenHeight() - screen.leftImage.getHeight()) / 2;
            screen.currentPanel = screen.leftImage;
            screen.currentPage = screen.pageThree;
        }
    }
}
