/*
 * Handles a press on the avatar click area: after a sound, if selectedIndex is within the role
 * list, it opens DeleteRoleDialog for that role anchored at the button's on-screen centre and
 * starts it.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

//  角色图标点击监听器 — 在按钮中心处打开角色对话框
// ═══════════════════════════════════════════

final class ServerDetailClickListener implements ActionButtonHandler {

    final ServerListWindow owner;

    ServerDetailClickListener(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // With an empty list the bound is −1, so index 0 opens nothing.
        if (owner.selectedIndex <= RoleNameHolder.getInstance().getEntries().size() - 1) {
            RoleData currentRole = (RoleData) RoleNameHolder.getInstance()
                    .getEntries().elementAt(owner.selectedIndex);
            int centerX = button.getScreenX() + button.getWidth() / 2;
            int centerY = button.getScreenY() + button.getHeight() / 2;
            DeleteRoleDialog.getInstance().open(currentRole, centerX, centerY);
            DeleteRoleDialog.getInstance().start();
        }
    }
}
