/*
 * Enter button handler for RewardDialog: it plays sound 1007 and passes the gold value of the
 * dialog's current StageReward to CraftHelper.postAction.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EnterListener implements ActionButtonHandler {
    final RewardDialog outer;

    EnterListener(RewardDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        CraftHelper.postAction(outer.rewards.getGold());
    }
}
