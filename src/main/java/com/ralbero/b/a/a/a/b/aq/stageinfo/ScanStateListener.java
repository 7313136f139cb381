/*
 * Button handler for SweepDialog that acts on the button's label. "停止扫荡" stops the sweep, "扫荡完毕"
 * stops it and refreshes the dialog, and any other label only sets the counter.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ScanStateListener implements ActionButtonHandler {
    final SweepDialog owner;

    ScanStateListener(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        // Set to 1 on every press, before the label is checked.
        this.owner.selectedCount = 1;
        if (button.getText().equalsIgnoreCase("停止扫荡")) {
            SweepController.getInstance().stopSweep();
        } else if (button.getText().equalsIgnoreCase("扫荡完毕")) {
            SweepController.getInstance().stopSweep();
            // The refresh comes after stopSweep, so the dialog redraws with the sweep already
            // stopped.
            this.owner.refresh();
        }
    }
}
