/*
 * Sends a request to use one item from a bag slot and updates the slot locally at once, without
 * waiting for the reply.
 */
package com.ralbero.items.tips;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.DefaultPlatform;

public final class ItemUseHelper {
    public static void use(short slotType) {
        EquipSlot slot = SlotRegistry.getInstance().findSlotByType(slotType);
        if (slot.getItem() != null) {
            // Items above the player's level are refused here with a bubble, and nothing is sent.
            if (slot.getItem().getRequiredLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
                OverlayManager.showMessageBubble(16711680, "达到" + slot.getItem().getRequiredLevel() + "级后可用", DefaultPlatform.getDefault().getScreenWidth() / 2, DefaultPlatform.getDefault().getScreenHeight() / 2, GameResources.fontSize35, true);
                return;
            }
        }

        if (slot.getItem() == null) {
            return;
        }
        OverlayManager.showLoadingDialog();
        // The trailer carries the slot type and a quantity of 1, and the body carries the item
        // name.
        Packet packet;
        (packet = Packet.create(12311)).getTrailer().writeShort(slotType);
        packet.getTrailer().writeShort(1);
        packet.getBody().writeUTF(slot.getItem().getName());
        packet.send();
        // The count drops by one before the server answers, so a slot holding 3 shows 2 right
        // away.
        SlotRegistry.getInstance().updateSlot(slotType, slot.getItem(), slot.getCount() - 1, false, false);
        if (BagScreen.isOpen()) {
            BagScreen.getInstance().buildTabs();
        }
    }
}
