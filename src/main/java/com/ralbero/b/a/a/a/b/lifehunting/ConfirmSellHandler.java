/*
 * Confirm action of the sell dialog. It shows a loading overlay and builds a packet of type 12401
 * listing each selected soul's location and slot. It sends the packet, then closes the dialog and
 * the sell window. The selection is read through parent.window, the same SellWindow whose list the
 * user toggled.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmSellHandler implements ActionButtonHandler {
    final SellClickHandler parent;

    ConfirmSellHandler(SellClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(ActionButton button) {
        // Nothing here hides the overlay again, so that is left to whatever handles the reply.
        OverlayManager.showLoadingDialog();

        // 出售请求：数量后跟每个命魄的种类与编号
        Packet sellPacket = Packet.create(12401);
        // Trailer and body receive identical content: a short count, then a byte location and a short
        // slot for each beast. Three beasts give 2 + 3×3 = 11 bytes each.
        sellPacket.getTrailer().writeShort(parent.window.selectedItems.size());
        sellPacket.getBody().writeShort(parent.window.selectedItems.size());

        for (int i = 0; i < parent.window.selectedItems.size(); ++i) {
            HunterBeast beast = (HunterBeast)parent.window.selectedItems.get(i);
            sellPacket.getTrailer().writeByte(beast.getLocation());
            sellPacket.getTrailer().writeShort(beast.getSlot());

            // Location and slot are read again from the list instead of from beast; both reads hit
            // the same element, so the body matches the trailer.
            byte location = ((HunterBeast)parent.window.selectedItems.get(i)).getLocation();
            sellPacket.getBody().writeByte(location);

            short slot = ((HunterBeast)parent.window.selectedItems.get(i)).getSlot();
            sellPacket.getBody().writeShort(slot);
        }

        // Closing comes after sending, so the selection is fully packed before the window goes.
        sellPacket.send();

        ((AnimatedScreen)button.getUserData()).dismiss();
        SellWindow.instance.dismiss();
    }
}
