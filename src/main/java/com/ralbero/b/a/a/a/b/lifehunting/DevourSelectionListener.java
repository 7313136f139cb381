/*
 * Toggles a clicked, unlocked target in the dialog's selected vector and disables the devour
 * button once nothing is selected. Null or locked values change nothing.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ValueListener;

final class DevourSelectionListener implements ValueListener {
    final DevourDialog dialog;

    DevourSelectionListener(DevourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onValue(Object value) {
        if (value != null) {
            HunterBeast selection = (HunterBeast) value;
            if (!selection.isLocked2()) {
                for (int i = 0; i < dialog.selected.size(); ++i) {
                    // An already selected target is removed and the method returns, so a second
                    // click deselects it.
                    if (dialog.selected.elementAt(i) == selection) {
                        dialog.selected.removeElementAt(i);
                        if (dialog.selected.size() <= 0) {
                            dialog.devourButton.setDisabled(true);
                        }
                        return;
                    }
                }
                dialog.selected.add(selection);
                if (dialog.selected.size() > 0) {
                    dialog.devourButton.setDisabled(false);
                } else {
                    dialog.devourButton.setDisabled(true);
                }
            }
        }
    }
}
