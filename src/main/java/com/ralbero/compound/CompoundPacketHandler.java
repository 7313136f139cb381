/*
 * Decodes compound server responses by protocol id. Two ids rebuild the shared CompoundState held
 * by CompoundManager: the state is cleared, then total, an optional target card and a list of
 * material slots are read in a fixed order, and each slot goes either to the single selected slot
 * or to the recipe list. Two other ids show a result: on success a name, icon id and colour are
 * read and handed to CompoundResultWindow before it starts, otherwise the server message floats in
 * red. Read errors are logged and end handling of that packet.
 */
package com.ralbero.compound;

import com.ralbero.app.log.Log;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Handles server responses that fill the compound state and the responses
 * that show the result popup.
 *
 * <p>When the state is filled, each material whose item has category 3 or
 * subtype 2 or 4 is placed in the "selected" slot; every other one is added
 * as a crafting material.
 */
public final class CompoundPacketHandler extends PacketHandler {

    private static CompoundPacketHandler instance;

    public static CompoundPacketHandler getInstance() {
        if (instance == null) {
            instance = new CompoundPacketHandler();
        }
        return instance;
    }

    @Override
    public final void parse(DataInputStream data) {
        // protocolId comes from PacketHandler; an id not listed here is ignored.
        switch (protocolId) {
            case 3228929:
                try {
                    // Every branch starts with a status byte and a message; only a status of 1
                    // counts as success, and the message is shown only on failure.
                    byte success = data.readByte();
                    String msg = data.readUTF();
                    if (success == 1) {
                        CompoundState state = CompoundManager.getInstance().getState();
                        // Cleared before reading, so a stream that fails partway leaves the state
                        // emptied and only partly refilled.
                        state.clear();
                        state.setLevel(data.readShort());
                        state.setTotal(data.readInt());
                        // An int above zero means target item details follow; otherwise the target
                        // stays null, which CompoundActionHandler treats as data still loading.
                        if (data.readInt() > 0) {
                            ItemCard target = new ItemCard();
                            new PacketDecoder();
                            PacketDecoder.readItemDetails(target, data);
                            state.setTarget(target);
                        }
                        // The count is a signed byte, so at most 127 slots are read, and a value
                        // above 127 reads as negative and yields none.
                        byte count = data.readByte();
                        for (int i = 0; i < count; i++) {
                            CompoundIngredient slot = new CompoundIngredient();
                            ItemCard item = new ItemCard();
                            // The card is attached even when no details follow, so every slot gets
                            // a non-null item.
                            if (data.readInt() > 0) {
                                new PacketDecoder();
                                PacketDecoder.readItemDetails(item, data);
                            }
                            slot.setItem(item);
                            // Quality is set before count because setCount writes count/quality
                            // into the slot label.
                            slot.setQuality(data.readShort());
                            slot.setCount(data.readInt());
                            // A marker byte of 2 means five extra fields follow in this order; any
                            // other marker means the slot ends here.
                            if (data.readByte() == 2) {
                                slot.setFlag(data.readByte());
                                slot.setRequired(data.readInt());
                                slot.setBonus(data.readInt());
                                slot.setNote(data.readUTF());
                                slot.setMaxCount(data.readInt());
                            }
                            // Slots matching this test replace the selected slot, so if several
                            // match, the last one read is kept; all others are appended to the
                            // recipes.
                            if (item.getCategory() == 3 || item.getSubType() == 2 || item.getSubType() == 4) {
                                state.setSelected(slot);
                            } else {
                                state.addRecipe(slot);
                            }
                        }
                    } else {
                        OverlayManager.showInfoDialog("\u6253\u5f00\u5931\u8d25", msg);
                    }
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;

            case 3299329:
                handleCompose(data);
                break;

            case 3299585:
                try {
                    byte success = data.readByte();
                    String msg = data.readUTF();
                    if (success == 1) {
                        // Result fields are read from a new stream over the raw bytes from
                        // getData(), not from data: a leading int is skipped, then name, icon id
                        // and colour byte.
                        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                        stream.readInt();
                        String itemName = stream.readUTF();
                        int iconId = stream.readInt();
                        byte statColor = stream.readByte();
                        // The colour byte is mapped to an RGB text colour by GameDisplayUtils.
                        int textColor = GameDisplayUtils.getStatColor(statColor);
                        // The label is set before start, so icon, name and colour are in place
                        // before the popup is shown.
                        CompoundResultWindow.getInstance().setLabel(iconId, itemName, textColor);
                        CompoundResultWindow.getInstance().start();
                        stream.close();
                    } else {
                        FloatingText text = new FloatingText(msg, 0xff0000, 0);
                        text.start();
                    }
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;

            // Handled identically to the previous id.
            case 3229185:
                try {
                    byte success = data.readByte();
                    String msg = data.readUTF();
                    if (success == 1) {
                        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                        stream.readInt();
                        String itemName = stream.readUTF();
                        int iconId = stream.readInt();
                        byte statColor = stream.readByte();
                        int textColor = GameDisplayUtils.getStatColor(statColor);
                        CompoundResultWindow.getInstance().setLabel(iconId, itemName, textColor);
                        CompoundResultWindow.getInstance().start();
                        stream.close();
                    } else {
                        FloatingText text = new FloatingText(msg, 0xff0000, 0);
                        text.start();
                    }
                } catch (IOException e) {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
        }
    }

    /**
     * Rebuilds the state like the first case but without a level short; clear() leaves the level
     * as it was, so the earlier value stays. On failure the message goes to an info dialog.
     */
    private static void handleCompose(DataInputStream data) {
        try {
            byte success = data.readByte();
            String msg = data.readUTF();
            if (success == 1) {
                CompoundState state = CompoundManager.getInstance().getState();
                state.clear();
                state.setTotal(data.readInt());
                if (data.readInt() > 0) {
                    ItemCard target = new ItemCard();
                    new PacketDecoder();
                    PacketDecoder.readItemDetails(target, data);
                    state.setTarget(target);
                }
                byte count = data.readByte();
                for (int i = 0; i < count; i++) {
                    CompoundIngredient slot = new CompoundIngredient();
                    ItemCard item = new ItemCard();
                    if (data.readInt() > 0) {
                        new PacketDecoder();
                        PacketDecoder.readItemDetails(item, data);
                    }
                    slot.setItem(item);
                    slot.setQuality(data.readShort());
                    slot.setCount(data.readInt());
                    if (data.readByte() == 2) {
                        slot.setFlag(data.readByte());
                        slot.setRequired(data.readInt());
                        slot.setBonus(data.readInt());
                        slot.setNote(data.readUTF());
                        slot.setMaxCount(data.readInt());
                    }
                    if (item.getCategory() == 3 || item.getSubType() == 2 || item.getSubType() == 4) {
                        state.setSelected(slot);
                    } else {
                        state.addRecipe(slot);
                    }
                }
            } else {
                OverlayManager.showInfoDialog("\u5408\u6210\u5931\u8d25", msg);
            }
        } catch (IOException e) {
            Log.getInstance();
            Log.logException(e);
        }
    }
}
