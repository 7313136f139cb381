/*
 * Toggles a clicked soul in the sell window's selection and keeps the sell button's enabled state
 * in step with it. Null values and locked souls are ignored.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ValueListener;

final class SelectionListener implements ValueListener {
    final SellWindow window;

    SelectionListener(SellWindow window) {
        this.window = window;
    }

    @Override
    public void onValue(Object value) {
        if (value == null) {
            return;
        }

        HunterBeast beast = (HunterBeast)value;

        if (beast.isLocked2()) {
            return;
        }

        // Matching is by identity: a soul already selected is removed and the method returns, so a
        // click never adds a duplicate.
        for (int i = 0; i < window.selectedItems.size(); ++i) {
            HunterBeast candidate = (HunterBeast)window.selectedItems.elementAt(i);
            if (candidate == beast) {
                window.selectedItems.removeElementAt(i);
                // The sell button is disabled whenever the selection becomes empty.
                if (window.selectedItems.size() <= 0) {
                    window.sellButton.setDisabled(true);
                }
                return;
            }
        }

        window.selectedItems.add(beast);

        // After an add the size is at least 1, so the button is enabled here.
        if (window.selectedItems.size() > 0) {
            window.sellButton.setDisabled(false);
        } else {
            window.sellButton.setDisabled(true);
        }
    }
}
