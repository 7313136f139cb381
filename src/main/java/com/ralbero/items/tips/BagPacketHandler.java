/*
 * Decodes the server's replies to bag actions and applies them to local slot data, attribute rows
 * and open screens. parse picks a branch by the inherited protocolId and hands the use, equip and
 * flag replies to their own methods. Each branch reads a result byte and a message string first,
 * and further fields follow only on the success path, so the read order must match the reply
 * layout exactly. Some branches also re-read super.getData(), the bytes of the request being
 * answered, to recover values the reply does not repeat, such as the item name or the equip
 * animation's start point.
 */
package com.ralbero.items.tips;

import com.ralbero.app.log.Log;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.attribute.AttributeManager;
import com.ralbero.attribute.AttributeRow;
import com.ralbero.attribute.EquipItem;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.slot.SlotEntry;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.slot.SlotSetRegistry;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.b.a.a.a.b.floattext.FloatTextManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class BagPacketHandler extends PacketHandler {
    private static BagPacketHandler instance;
    
    public static BagPacketHandler getInstance() {
        if (instance == null) {
            instance = new BagPacketHandler();
        }

        return instance;
    }
    
    /**
     * Reads a count followed by that many pairs of slot type and flag, and sets the flag on the
     * item in each matching slot; the message string is read and dropped.
     */
    private static void handleFlagUpdate(DataInputStream stream) {
		try {
			byte result = stream.readByte();
			stream.readUTF();
			if (result == 1) {
				short count = stream.readShort();

				for (short i = 0; i < count; ++i) {
					short slotType = stream.readShort();
					// A missing slot or item throws here, and the empty catch ends the loop, so
					// pairs after it in the same reply are not applied.
					SlotRegistry.getInstance().findSlotByType(slotType)
							.getItem().setFlagged(stream.readBoolean());
				}
			}
		} catch (Exception e) {
		}
    }
    
    /**
     * Applies a successful equip reply and starts the animation that moves the item into its slot;
     * on failure only the server's message is shown.
     */
    private void handleEquip(DataInputStream stream) {
        try {
            int targetType = 1;
            byte result = stream.readByte();
            String message = stream.readUTF();
            if (result != 1) {
                OverlayManager.showInfoDialog("换装失败", message);
            } else {
                // The start point and the target id come from the request bytes, not from the
                // reply.
                DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
                int startX = request.readInt();
                int startY = request.readInt();
                long targetId = request.readLong();
                if (targetId <= 0L) {
                    // A zero or negative id stands for the player, so it is replaced with the
                    // player's unit id and the target type becomes 0; the attribute and slot set
                    // lookups below then find the player's own entries.
                    targetId = GameManager.getInstance().getPlayerStats().getPlayer().getUnitId();
                    targetType = 0;
                }

                stream.readByte();
                EquipmentCard card;
                (card = new EquipmentCard()).setItemType(stream.readByte());
                card.allocateIds(1);
                card.setId(0, stream.readLong());
                card.setBound(stream.readBoolean());
                // A positive int means item details, attribute pairs and an optional position
                // block follow; with zero or less the card keeps only its type, id and bound flag.
                if (stream.readInt() > 0) {
                    new PacketDecoder();
                    PacketDecoder.readItemDetails(card, stream);
                    byte attributeCount = stream.readByte();
                    // May be null; the pairs below are still read so the stream stays aligned for
                    // the boolean that follows them.
                    EquipItem equipItem = AttributeManager.getInstance().findItem(targetId);

                    for (byte i = 0; i < attributeCount; ++i) {
                        byte attrType = stream.readByte();
                        int attrValue = stream.readInt();
                        if (equipItem != null) {
                            // Every row whose type matches gets the value, so for a reply pair (5,
                            // 120) a row of type 5 is set to 120 and rows of other types stay
                            // unchanged.
                            for (byte j = 0; j < equipItem.getAttributes().size(); ++j) {
                                if (((AttributeRow)equipItem.getAttributes().elementAt(j)).getAttrType() == attrType) {
                                    ((AttributeRow)equipItem.getAttributes().elementAt(j)).setAttribute(attrType, attrValue);
                                }
                            }
                        }
                    }

                    if (stream.readBoolean()) {
                        PacketDecoder.readPositionInfo(GameManager.getInstance().getPlayerStats().getPlayer(), stream);
                    }
                }

				SoundBank.getInstance().play(3010);

                // The slot set is chosen by target type and id, and the entry inside it by the
                // card's slot type; this entry becomes the animation's destination when the
                // equipment window is open.
                SlotEntry target = SlotSetRegistry.getInstance().findSet((byte) targetType, targetId).findEntry(card.getSlotType());
                new ItemAnimator(this, startX, startY, target, card, (byte) targetType, targetId).play();
            }
        } catch (Exception e) {
            Log.getInstance();
            Log.logException(e);
        } finally {
            // Runs on success, failure and exception alike, so the loading dialog never stays up
            // after this reply.
            OverlayManager.closeLoadingDialog();
        }
    }
    
    /**
     * Shows the outcome of using an item: on success a line naming the item taken from the
     * request, then each line the server sends; on failure the server's message.
     */
    private void handleUseResult(DataInputStream stream) {
        try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if (result == 1) {
                DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
                String itemName = request.readUTF();
                // Bubbles are centred on the screen, and each extra line sits 30 px below the
                // previous one, so on an 800 px high screen the title is at y 400 and two extra
                // lines at 430 and 460.
                int centerX = DefaultPlatform.getDefault().getScreenWidth() / 2;
                int centerY = DefaultPlatform.getDefault().getScreenHeight() / 2;
                OverlayManager.showMessageBubble(5093449, "物品<" + itemName + ">已使用", centerX, centerY, GameResources.fontSize35, true);
                int lineY = centerY + 30;
                byte lineCount = stream.readByte();

                for (int i = 0; i < lineCount; ++i) {
                    OverlayManager.showMessageBubble(5093449, stream.readUTF(), centerX, lineY, GameResources.fontSize35, true);
                    lineY += 30;
                }

                request.close();
            } else {
                OverlayManager.showMessageBubble(16711680, message, DefaultPlatform.getDefault().getScreenWidth() / 2, DefaultPlatform.getDefault().getScreenHeight() / 2, GameResources.fontSize35, true);
            }
        } catch (IOException e) {
            Log.getInstance();
            Log.logException(e);
        } finally {
            OverlayManager.closeLoadingDialog();
        }
    }
    
    @Override
    public final void parse(DataInputStream stream) {
        // Each protocol id has its own branch; ids not listed here are ignored.
        if (protocolId == 3150849) {
            try {
                byte result = stream.readByte();
                stream.readUTF();
                if (result == 1) {
                    if (stream.readInt() > 0) {
                        new PacketDecoder();
                        PacketDecoder.readBarItems(stream, false);
                        // Tabs are rebuilt only while the bag screen is open.
                        if (BagScreen.isOpen()) {
                            BagScreen.getInstance().buildTabs();
                        }
                    }
                }
            } catch (IOException e) {
                Log.getInstance();
                Log.logException(e);
            }
        } else if (protocolId == 3151105) {
            try {
                byte result = stream.readByte();
                String message = stream.readUTF();
                if (result == 1) {
                    if (stream.readInt() > 0) {
                        // All slots are reset before reading, so a slot that the sorted list
                        // leaves out does not keep its old contents.
                        SlotRegistry.getInstance().resetAll();
                        new PacketDecoder();
                        PacketDecoder.readBarItems(stream, false);
                        if (BagScreen.isOpen()) {
                            BagScreen.getInstance().buildTabs();
                        }
                    }
                } else {
                    OverlayManager.showInfoDialog("整理背包", message);
                }
            } catch (IOException e) {
                Log.getInstance();
                Log.logException(e);
            } finally {
                // The loading dialog is closed and floating text resumed even when the reply fails
                // or cannot be read.
                OverlayManager.closeLoadingDialog();
                FloatTextManager.getInstance().setPaused(false);
            }
        } else if (protocolId == 3151361) {
            try {
                byte result = stream.readByte();
                String message = stream.readUTF();
                if (result == 1) {
                    DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
                    request.readUTF();
                } else {
                    OverlayManager.showInfoDialog("丢弃物品", message);
                }
            } catch (IOException e) {
                Log.getInstance();
                Log.logException(e);
            }
        } else if (protocolId == 3151617) {
            this.handleUseResult(stream);
        } else if (protocolId == 3151873) {
            this.handleEquip(stream);
        } else if (protocolId == 3286529) {
            try {
                byte result = stream.readByte();
                String message = stream.readUTF();
                // Only results 0 and 2 show the message and stop; any other value continues past
                // this check.
                if (result == 0 || result == 2) {
                    OverlayManager.showInfoDialog("出售物品", message);
                    return;
                }

                DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
                request.readUTF();
                stream.readInt();
                BagScreen.isOpen();
                request.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (protocolId == 3343105) {
            handleFlagUpdate(stream);
        }
    }
}
