/*
 * On state 0 it centres the owner's right image on the screen, then makes that image the current
 * panel and pageFour the current page; other states change nothing.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.widget.StateListener;

final class ScreenCenterer implements StateListener {
    final BattleScreen owner;

    ScreenCenterer(BattleScreen battleScreen) {
        super();
        owner = battleScreen;
    }

    @Override
    public final void onStateChanged(byte state) {
        if (state == 0) {
            BattleScreen battleScreen = owner;
            // Integer division centres the image. A 480-wide screen and a 300-wide image give
            // offsetX 90, and an image wider than the screen gives a negative offset.
            battleScreen.offsetX = (DefaultPlatform.getDefault().getScreenWidth() - owner.rightImage.getWidth()) / 2;
            battleScreen = owner;
            battleScreen.offsetY = (DefaultPlatform.getDefault().getScreenHeight() - owner.rightImage.getHeight()) / 2;
            battleScreen = owner;
            battleScreen.currentPanel = owner.rightImage;
            battleScreen = owner;
            battleScreen.currentPage = owner.pageFour;
            return;
        }
    }
}
