/*
 * Handles PurchaseConfirmWindow's confirm button. It checks the player's gold against the required
 * amount, then sends the crafting request, shows an error dialog or offers a recharge, and closes
 * the confirmation in each case.
 */
package com.ralbero.treasure.compose;

import com.ralbero.game.client.screens.modules.features.reward.VipRechargeDialog;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmClickHandler implements ActionButtonHandler {
    final PurchaseConfirmWindow owner;

    ConfirmClickHandler(PurchaseConfirmWindow purchaseConfirmWindow) {
        this.owner = purchaseConfirmWindow;
    }

    @Override
    public final void onAction(ActionButton abstractbutton) {
        // The check is inclusive: a requiredGold of 50 with exactly 50 gold passes.
        if (this.owner.requiredGold <= GameManager.getInstance().getPlayerStats().getGold()) {
            if (TreasureComposeWindow.isOpen()) {
                TreasureComposeWindow.getInstance().sendComposeRequest();
            } else {
                OverlayManager.showInfoDialog("购买失败", "<c=0xFF0000>抱歉,操作异常。</c>");
            }
        } else {
            new VipRechargeDialog("抱歉,您的元宝<c=0xFF0000>数量</c>不足,请先充值吧。")
                    .start();
        }
        this.owner.close();
    }
}
