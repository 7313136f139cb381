/*
 * On click, plays a sound and, if AdvancePanel has a selected item, opens CraftHelper's confirm
 * view for its config at the button's center.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

// 物品按钮点击
final class ItemPreviewHandler implements ActionButtonHandler {
    final AdvancePanel owner;

    ItemPreviewHandler(AdvancePanel panel) {
        owner = panel;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        if(owner.selectedItem != null) {
            // Screen coordinates are used, not the button's local ones.
            int centerX = button.getScreenX() + button.getWidth() / 2;
            int centerY = button.getScreenY() + button.getHeight() / 2;
            CraftHelper.showConfirm(owner.selectedItem.getConfig(), centerX, centerY, false);
        }
    }
}
