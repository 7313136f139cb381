/*
 * Handles a click on a character slot in the server list window: it plays a sound, then either
 * selects a filled slot or, for an empty slot, closes the window so that character creation starts
 * once the window is disposed.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotClickListener implements ActionButtonHandler {

  private final byte slotIndex;
  final ServerListWindow owner;

  SlotClickListener(ServerListWindow window, byte index) {
    this.owner = window;
    this.slotIndex = index;
  }

  @Override
  public final void onAction(ActionButton button) {
    SoundBank.getInstance().play(1007);
    // Slots past the last stored entry are empty. For example, with 2 entries, slot 2 takes this
    // branch. The listener is attached before dismiss so it is in place when the disposed state is
    // reported.
    if (this.slotIndex > RoleNameHolder.getInstance().getEntries().size() - 1) {
      this.owner.setListener(new DialogResultListener(this));
      this.owner.dismiss();
    } else {
      this.owner.selectedIndex = this.slotIndex;
    }
  }
}
