/*
 * Plays sound 1007, then starts the VipWindow singleton on any press, whatever the button's text.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class VipNoticeListener implements ActionButtonHandler {
    final SweepDialog owner;

    VipNoticeListener(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton action) {
        SoundBank.getInstance().play(1007);
        VipWindow.getInstance().start();
    }
}
