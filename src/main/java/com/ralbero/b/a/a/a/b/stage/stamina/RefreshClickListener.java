/*
 * Handles a stage's refresh button. The button's user data is an Object array holding the
 * BattleUnit and a Boolean, and only tier 3 units are handled. A visible unit opens the shared
 * StageInfoPanel, in mode 1 when the Boolean is true and in mode 0 otherwise. For a hidden unit, a
 * VIP level below the registry's refresh level or gold below the unit's reset cost leads to
 * StageSelectScreen.showRechargeDialog. Otherwise a confirmation dialog with cancel and refresh
 * options passes the choice to RefreshDialogListener.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 刷新按钮处理
 */
final class RefreshClickListener implements ActionButtonHandler {
    final StageSelectScreen owner;

    RefreshClickListener(StageSelectScreen owner) { this.owner = owner; }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        Object[] data = ((Object[])button.getUserData());
        BattleUnit stage = (BattleUnit)data[0];
        boolean skipCheck = (Boolean)data[1];
        if (stage.getTier() == 3) {
            if (stage.isVisible()) {
                if (skipCheck) {
                    StageInfoPanel.getInstance().setStageData(stage, (byte)1).start();
                } else {
                    StageInfoPanel.getInstance().setStageData(stage, (byte)0).start();
                }
            } else {
                // The VIP check comes first, so a player short on both VIP level and gold sees
                // only the VIP message.
                if (GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel() < StageRegistry.getInstance().getRefreshVipLevel()) {
                    StageSelectScreen.showRechargeDialog(owner,"成为VIP" + (int) StageRegistry.getInstance().getRefreshVipLevel() +
                            "后可以进行刷新，是否立即充值？");
                } else if (GameManager.getInstance().getPlayerStats().getGold() < stage.getResetCost()) {
                    StageSelectScreen.showRechargeDialog(owner,"刷新需要消耗" + stage.getResetCost() + "元宝，您现在拥有" +
                            GameManager.getInstance().getPlayerStats().getGold() + "元宝,是否立即充值？");
                } else {
                    OverlayManager.showListDialog("刷新[" +stage.getName() +"]需要[" + stage.getResetCost() + "元宝]，是否确认刷新？",
                            new String[]{"取   消", "刷   新"}, new RefreshDialogListener(owner, stage));
                }
            }
        }
    }
}
