/*
 * Button handler for a SweepDialog: every press plays sound 1007 and then starts the VipWindow
 * singleton, whichever button fired it.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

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
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        VipWindow.getInstance().start();
    }
}
