/*
 * Handles a click on the stage screen's close button by dismissing the StageScreen this listener
 * was built with.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseClickListener implements ActionButtonHandler {
    final StageScreen screen;

    CloseClickListener(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction(ActionButton button) {
        screen.dismiss();
    }
}
