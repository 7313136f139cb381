/*
 * Handles a press on a hero button. It reads the button's SlotTable and maps its unit type to the
 * panel's hunt type. It then stores the unit id as the selected hero and rebuilds the ring.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class HeroSelectListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    HeroSelectListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        SlotTable hunt = (SlotTable) button.getUserData();
        // Unit types other than 1 and 4 leave huntType as it was, so the ring then looks up the
        // new id with the previous type.
        if (hunt.getUnit().getUnitType() == 1) {
            panel.huntType = LifeHuntingPanel.HUNT_TYPE_BEAST;
        } else if (hunt.getUnit().getUnitType() == 4) {
            panel.huntType = LifeHuntingPanel.HUNT_TYPE_PET;
        }
        panel.selectedHeroId = hunt.getUnit().getUnitId();
        panel.refreshRing();
    }
}
