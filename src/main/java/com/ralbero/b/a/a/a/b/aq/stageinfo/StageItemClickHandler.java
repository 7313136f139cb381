/*
 * Handles a tap on a unit button and acts only for units of tier 3; any other tier yields just the
 * click sound.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.autofight.SweepWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageItemClickHandler implements ActionButtonHandler {
    StageItemClickHandler(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // The button's user data must hold a BattleUnit, or this cast throws.
        BattleUnit battleHero = (BattleUnit) button.getUserData();
        if (battleHero.getTier() == 3) {
            // Uses mode 1 when the unit's stage id equals the owner's selectedHeroId, otherwise mode
            // 0.
            if (battleHero.getStageId() == this.owner.selectedHeroId) {
                SweepWindow.getInstance().configure(battleHero, (byte) 1).start();
            } else {
                SweepWindow.getInstance().configure(battleHero, (byte) 0).start();
            }
        }
    }

    private final StageWindow owner;
}
