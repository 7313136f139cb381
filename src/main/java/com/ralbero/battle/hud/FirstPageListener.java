/*
 * When the first page's fade reports state 0, switches BattleScreen to midImage, recenters it with
 * the same formula as onInit, and makes pageTwo the active controller.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.StateListener;
import com.ralbero.platform.DefaultPlatform;

final class FirstPageListener implements StateListener {

    final BattleScreen screen;

    FirstPageListener(BattleScreen bossScreen) {
        this.screen = bossScreen;
    }

    @Override
    public final void onStateChanged(byte state) {
        // Any other state leaves the screen unchanged.
        if (state == 0) {
            screen.offsetX = (DefaultPlatform.getDefault().getScreenWidth() - screen.midImage.getWidth()) / 2;
            screen.offsetY = (DefaultPlatform.getDefault().getScreenHeight() - screen.midImage.getHeight()) / 2;
            screen.currentPanel = screen.midImage;
            screen.currentPage = screen.pageTwo;
        }
    }
}
