package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ScanHandler implements ActionButtonHandler {
    ScanHandler(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // The target is set before start() so the dialog opens on this stage. StageWindow is
        // closed only when isOpen() is true, but this panel always closes.
        SweepDialog.getInstance().setTarget(this.panel.stage);
        SweepDialog.getInstance().start();
        if (StageWindow.isOpen()) {
            StageWindow.getInstance().close();
        }
        this.panel.close();
    }

    private final StageInfoPanel panel;
}
