/*
 * Opens the announcement dialog from the join button for any member whose role is not 3. If the
 * dialog is already open, it is closed and ApplyDialogListener starts it again.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.AnnouncementDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 加入按钮的点击处理：角色不为3时打开公告对话框。
 */
final class ApplyClickHandler implements ActionButtonHandler {
    /**
     * Own member entry captured when the button was built; its role is read again on every click.
     */
    private final TongMemberEntry memberInfo;

    /**
     * 构造点击处理器。
     * 
     * @param o2
     *            所属的公会窗口
     * @param entry2
     *            当前玩家的成员信息
     */
    ApplyClickHandler(final GuildScreen o2, final TongMemberEntry entry2) {
        super();
        this.memberInfo = entry2;
    }

    @Override
    public final void onAction(final ActionButton button) {
        if (memberInfo.getRole() != 3) {
            // An open dialog gets the restarting listener before it is dismissed, so the disposed
            // event that follows reaches that listener; a role-3 member gets no action at all.
            if (AnnouncementDialog.isOpen()) {
                AnnouncementDialog.getInstance().setListener(new ApplyDialogListener(this));
                AnnouncementDialog.getInstance().dismiss();
            } else {
                AnnouncementDialog.getInstance().start();
            }
        }

    }
}
