/*
 * Handles the exit button by looking up the current player's member entry. For role 3 it opens a
 * choice dialog whose two buttons map to ExitCancelHandler and ExitConfirmHandler.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 退出按钮的点击处理。
 */
final class ExitGuildClickHandler implements ActionButtonHandler {
    /**
     * 构造点击处理器。
     * 
     * @param o2
     *            所属的公会窗口
     */
    ExitGuildClickHandler(final GuildScreen o2) {
        super();
    }

    @Override
    public final void onAction(final ActionButton button) {
        // The entry is found by the owner id cast to int and used without a null check, so the
        // player must be in the guild's member list.
        final TongMemberEntry ownEntry = GuildData.getInstance().getMyGuild()
                .findMemberEntry((int) GameManager.getInstance().getPlayerStats().getOwnerId());

        if (ownEntry.getRole() == 3) {
            OverlayManager.showChoiceDialog("退出公会", "您确定离开公会?", new String[] {
                    "取消", "确定" }, new ActionButtonHandler[] {
                    new ExitCancelHandler(this), new ExitConfirmHandler(this)});
        } else {
            // Any other role only gets an information dialog here; no request is sent.
            OverlayManager.showInfoDialog("退出公会", "<c=0xFF0000>公会普通成员可以直接退出公会。</c>");
        }
    }
}
