/*
 * Handles the stop button of a SweepDialog; every press resets the dialog's sweepCount to 1 before
 * the button text is checked.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ScanStopListener implements ActionButtonHandler {
    final SweepDialog owner;

    ScanStopListener(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton action) {
        SoundBank.getInstance().play(1007);
        owner.sweepCount = 1;
        // One label only stops the SweepController, and the other also closes the dialog; any
        // other text does nothing more.
        if (action.getText().equalsIgnoreCase("停止扫荡")) {
            SweepController.getInstance().stop();
        } else if (action.getText().equalsIgnoreCase("扫荡完毕")) {
            SweepController.getInstance().stop();
            this.owner.dismiss();
        }
    }
}
