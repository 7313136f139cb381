/*
 * Handles a click on a unit button: it plays sound 1007, then for a tier 3 unit opens the
 * SweepWindow on that unit. The mode is 1 when the unit's stage id equals the screen's
 * highlightStageId and 0 otherwise. Other tiers only play the sound.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.autofight.SweepWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageItemClickListener implements ActionButtonHandler {
    final StageScreen screen;

    StageItemClickListener(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);

        BattleUnit unit = (BattleUnit) button.getUserData();
        if (unit.getTier() == 3) {
            if (unit.getStageId() == screen.highlightStageId) {
                SweepWindow.getInstance().configure(unit, (byte) 1).start();
            } else {
                SweepWindow.getInstance().configure(unit, (byte) 0).start();
            }
        }

    }
}
