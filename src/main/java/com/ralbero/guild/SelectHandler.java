/*
 * Handles clicks on building cards. It shares a flags array with MemberCardPainter, where card
 * index uses slot index + 1. A click on an unselected card clears the first set flag, sets this
 * card's flag and opens the attribute detail for the card's slot.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 选择处理器。点击卡片时切换选中状态并通知界面。
 * 同一时间只有一个卡片被选中（通过flags数组互斥）。
 */
final class SelectHandler implements ActionButtonHandler {

    private final boolean[] flags;
    private final int index;
    final GuildBuildingScreen owner;

    SelectHandler(GuildBuildingScreen owner, boolean[] flags, int index) {
        this.owner = owner;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final void onAction(ActionButton button) {
        // Clicking the already selected card does nothing, so openAttributeDetail is not called
        // again for it.
        if (!flags[index + 1]) {
            // 取消之前选中的卡片
            for (int i = 0; i < flags.length; i++) {
                if (flags[i]) {
                    flags[i] = false;
                    break;
                }
            }
            // 选中当前卡片并通知界面
            flags[index + 1] = true;
            // The button's user data must be a GuildBuildingSlot.
            GuildBuildingScreen.openAttributeDetail(owner, (GuildBuildingSlot) button.getUserData());
        }
    }
}
