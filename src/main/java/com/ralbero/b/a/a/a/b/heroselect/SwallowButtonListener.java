/*
 * Handles a press on a SwallowWindow slot button. After a click sound it checks that a battle
 * retinue exists, then opens a HeroSelectDialog with arguments 2 and 6 and the slot index taken
 * from the button's user data.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SwallowButtonListener implements ActionButtonHandler {
    final SwallowWindow owner;

    SwallowButtonListener(final SwallowWindow swallowWindow) {
        this.owner = swallowWindow;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        // Without a battle retinue an info dialog is shown instead, and no selection dialog opens.
        if (RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId()) == null) {
            OverlayManager.showInfoDialog("提示", "请先选择吞噬主神将。");
            return;
        }
        new HeroSelectDialog(2, 6, actionButton.getUserData()).start();
    }
}
