package com.ralbero.liveness;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

final class TipClickHandler implements ActionButtonHandler {
    private final int index;
    private final Vector items;
    final AwardScreen owner;

    TipClickHandler(AwardScreen screen, Vector items, int index) {
        this.owner = screen;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onAction(ActionButton button) {
        // When a dialog is open, the current dialog gets a listener that opens it for this
        // item on state 4, and is then dismissed. Otherwise it opens straight away.
        if (AwardDialog.isOpen()) {
            AwardDialog dialog = AwardDialog.getInstance();
            dialog.setListener(new TipConfirmHandler(this, this.items, this.index));
            dialog.dismiss();
            return;
        }
        AwardDialog dialog = AwardDialog.getInstance();
        dialog.setItem((AwardItem) this.items.get(this.index));
        dialog.start();
    }
}
