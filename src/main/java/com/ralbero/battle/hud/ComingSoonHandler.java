/*
 * OK-button handler used when the player lacks enough real money: it plays sound 1007, shows a red
 * floating notice and dismisses the dialog without running the confirm action.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ComingSoonHandler implements ActionButtonHandler {
    final RechargeDialog dialog;

    ComingSoonHandler(RechargeDialog aw) {
        this.dialog = aw;
    }

    @Override
    public final void onAction(ActionButton btn) {
        SoundBank.getInstance().play(1007);
        new FloatingText("充值系统暂未开放", 0xff0000, 0xffffff).show();
        dialog.dismiss();
    }
}
