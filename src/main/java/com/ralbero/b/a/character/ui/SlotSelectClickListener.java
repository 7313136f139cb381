/*
 * Click handler for a slot button. It plays sound 1007, stores the slot index as the owner's
 * selectedIndex, then has the owner refresh its role list. SlotHighlightRenderer then brightens
 * this slot on the next paint.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotSelectClickListener implements ActionButtonHandler {
    final ServerSelectScreen owner;
    private final int slotIndex;

    SlotSelectClickListener(ServerSelectScreen serverSelectScreen, int i) {
        this.owner = serverSelectScreen;
        this.slotIndex = i;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        this.owner.selectedIndex = this.slotIndex;
        this.owner.refreshRoleList();
    }
}
