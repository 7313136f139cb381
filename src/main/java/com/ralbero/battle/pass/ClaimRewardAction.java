/*
 * Claim-button handler for ClearanceChestDialog. A press while the chest's openState is 0 plays a
 * sound and lets ClearanceChestDialog.finishClaim update the chest. It then copies the pass data's
 * amounts and item rewards into the shared RewardDialog and starts that dialog. Presses in any
 * other state do nothing.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimRewardAction implements ActionButtonHandler {
    final ClearanceChestDialog owner;

    ClaimRewardAction(ClearanceChestDialog chest) { this.owner = chest; }

    @Override
    public final void onAction(ActionButton button) {
        if (owner.openState == 0) {
            SoundBank.getInstance().play(1007);
            ClearanceChestDialog.finishClaim(owner);
            // Only positive amounts become rows, so a zero gain adds nothing to the dialog.
            if (owner.passData.getExpGain() > 0) {
                RewardDialog.getInstance().addGoldReward(owner.passData.getExpGain());
            }
            if (owner.passData.getRank() > 0) {
                RewardDialog.getInstance().addSpiritReward(owner.passData.getRank());
            }
            for (int i = 0; i < owner.passData.getRewards().size(); i++) {
                RewardDialog.getInstance().addItem((RewardItem) owner.passData.getRewards().elementAt(i));
            }
            RewardDialog.getInstance().start();
        }
    }
}
