/*
 * Decodes server replies for the equipment attribute screens and keeps AttributeManager's item and
 * entry lists in step with them. parse picks a branch from the inherited protocolId. Several
 * branches reread the request they answer from super.getData() to learn which item was targeted,
 * then read the reply stream field by field in a fixed order. Attribute lists are replaced, not
 * merged: old AttributeRow objects are released, then a count byte and that many type byte and
 * value int pairs are read. Open windows are refreshed or redrawn after some replies.
 */
package com.ralbero.attribute;

import com.ralbero.app.log.Log;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.EquipSlotSet;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.slot.SlotSetRegistry;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AttributePacketHandler extends PacketHandler
{

    private static AttributePacketHandler instance;

    /**
     * Lazily creates one shared handler. The constructor stays public, so separate instances can
     * still be built.
     */
    public static AttributePacketHandler getInstance()
    {
        if(instance == null)
            instance = new AttributePacketHandler();
        return instance;
    }

    public AttributePacketHandler()
    {
        super();
    }

    /**
     * Handles a discard reply made of a result byte and a message string. On result 1, the
     * request's leading long names the item. The first state-1 item with that id has its
     * attributes cleared and is removed from the shared list, and the break ends the scan once the
     * list has shifted. Any other result shows the message in an info dialog.
     */
    private void handleDiscard(DataInputStream stream)
    {
        try
        {
            byte result = stream.readByte();
            String s = stream.readUTF();
            // The loading dialog is closed as soon as the reply header is read, before success or
            // failure is handled.
            OverlayManager.closeLoadingDialog();
            if(result == 1)
            {
                DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                long itemId = requestStream.readLong();
                Vector vector = AttributeManager.getInstance().getItems();
                for(int i1 = 0; i1 < vector.size(); i1++)
                {
                    if(((EquipItem)vector.get(i1)).getState() == 1 && ((EquipItem)vector.get(i1)).getItemId() == itemId)
                    {
                        ((EquipItem)vector.get(i1)).clearAttributes();
                        vector.remove(i1);
                        break;
                    }
                }

                requestStream.close();
            } else
            {
                OverlayManager.showInfoDialog("\u9057\u5F03\u5931\u8D25", s);
            }
        }
        catch(IOException ioexception)
        {
            Log.getInstance();
            Log.logException(ioexception);
        }
        finally
        {
            // Runs even when reading fails, so an open equipment window redraws its detail from
            // whatever the list now holds.
            if(EquipWindow.isOpen())
                EquipWindow.getInstance().refreshDetail();
        }
    }

    /**
     * Handles a rest reply. On result 1, each state-1 item whose id matches the request's leading
     * long is set to category 1 and has its attributes replaced from the reply. Any other result
     * shows the message in an info dialog.
     */
    private void handleRest(DataInputStream stream)
    {
        try
        {
            byte result = stream.readByte();
            String s = stream.readUTF();
            if(result == 1)
            {
                DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                long itemId = requestStream.readLong();
                Vector vector = AttributeManager.getInstance().getItems();
                for(int i1 = 0; i1 < vector.size(); i1++)
                {
                    if(((EquipItem)vector.get(i1)).getState() == 1 && ((EquipItem)vector.get(i1)).getItemId() == itemId)
                    {
                        ((EquipItem)vector.get(i1)).setCategory((byte)1);
                        Vector vector1 = ((EquipItem)vector.get(i1)).getAttributes();
                        while(vector1.size() > 0) 
                            ((AttributeRow)vector1.remove(0)).release();
                        // A count of 2 reads byte, int, byte, int: two rows of type and value,
                        // added in reply order.
                        byte attributeCount = stream.readByte();
                        for(int j1 = 0; j1 < attributeCount; j1++)
                        {
                            AttributeRow attributerow = new AttributeRow();
                            attributerow.setAttribute(stream.readByte(), stream.readInt());
                            vector1.add(attributerow);
                        }

                        vector.get(i1);
                    }
                }

                EquipWindow.isOpen();
                requestStream.close();
            } else
            {
                OverlayManager.showInfoDialog("\u4F11\u6574\u5931\u8D25", s);
            }
        }
        catch(IOException ioexception)
        {
            Log.getInstance();
            Log.logException(ioexception);
        }
    }

    /**
     * Handles an unequip reply. The request is reread as an entry index byte, an item state byte,
     * an item id long and two ints that are passed to each EquipTask. On result 1, the item with
     * the same state and id reads from the reply, in this order: its freed slots, its attributes
     * and optional position data. The entry at entryIndex then has its item refreshed and cleared.
     */
    private void handleUnequip(DataInputStream stream)
    {
        try
        {
            byte result = stream.readByte();
            String s = stream.readUTF();
            if(result == 1)
            {
                DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                byte entryIndex = requestStream.readByte();
                byte itemState = requestStream.readByte();
                long itemId = requestStream.readLong();
                int requestInt1 = requestStream.readInt();
                int requestInt2 = requestStream.readInt();
                Vector vector = AttributeManager.getInstance().getItems();
                for(int k1 = 0; k1 < vector.size(); k1++)
                {
                    EquipItem equipitem = (EquipItem)vector.get(k1);
                    if(equipitem.getState() == itemState && equipitem.getItemId() == itemId)
                    {
                        // A positive int announces a slot block. It holds a short count, then for
                        // each slot: a short type looked up in SlotRegistry, a skipped byte, an
                        // inventory item, an int added to that slot's current count, and two
                        // skipped booleans.
                        if(stream.readInt() > 0)
                        {
                            short slotCount = stream.readShort();
                            for(short slotIndex = 0; slotIndex < slotCount; slotIndex++)
                            {
                                EquipSlot equipslot = SlotRegistry.getInstance().findSlotByType(stream.readShort());
                                stream.readByte();
                                new PacketDecoder();
                                ItemCard itemcard = PacketDecoder.readInventoryItem(stream);
                                // A slot holding 3 and a reply int of 2 gives the EquipTask a
                                // count of 5.
                                int i2 = equipslot.getCount() + stream.readInt();
                                stream.readBoolean();
                                stream.readBoolean();
                                (new EquipTask(this, requestInt1, requestInt2, equipslot, itemcard, i2)).execute();
                            }
                        }

                        Vector vector1 = equipitem.getAttributes();
                        while(vector1.size() > 0) 
                            ((AttributeRow)vector1.remove(0)).release();
                        byte attributeCount = stream.readByte();
                        for(int j2 = 0; j2 < attributeCount; j2++)
                        {
                            AttributeRow attributerow = new AttributeRow();
                            attributerow.setAttribute(stream.readByte(), stream.readInt());
                            vector1.add(attributerow);
                        }

                        // Position info goes to the player's unit only when the item id equals the
                        // player's unit id; otherwise it is passed a null unit.
                        boolean hasPositionInfo = stream.readBoolean();
                        if(hasPositionInfo)
                            if(equipitem.getItemId() == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId())
                            {
                                new PacketDecoder();
                                PacketDecoder.readPositionInfo(GameManager.getInstance().getPlayerStats().getPlayer(), stream);
                            } else
                            {
                                new PacketDecoder();
                                PacketDecoder.readPositionInfo((BattleUnit)null, stream);
                            }
                        // entryIndex comes from the request, not the reply, and this runs only
                        // after the item's whole reply block has been read.
                        equipitem.lookupInfo().findEntry(entryIndex).getItem().refresh();
                        equipitem.lookupInfo().findEntry(entryIndex).setItem(null);
                    }
                }

                EquipWindow.isOpen();
                requestStream.close();
            } else
            {
                OverlayManager.showInfoDialog("\u5378\u8F7D\u5931\u8D25", s);
            }
        }
        catch(IOException ioexception)
        {
            Log.getInstance();
            Log.logException(ioexception);
        }
        finally
        {
            // Closes the loading dialog on success, failure and read errors alike.
            OverlayManager.closeLoadingDialog();
        }
    }

    /**
     * Dispatches on protocolId, which the base class provides; an unlisted id reads nothing. Every
     * handled branch starts by reading a result byte and a message string.
     */
    @Override
    public final void parse(DataInputStream stream)
    {
        switch(protocolId)
        {
        // Full refresh of the attribute screen. Result 1 rebuilds the slot sets and the item list,
        // result 2 shows the message, and other results change nothing.
        case 3162625: 
            try
            {
                byte result = stream.readByte();
                String s = stream.readUTF();
                if(result == 1)
                {
                    // Slot sets are cleared first, because this reply registers fresh ones further
                    // down.
                    SlotSetRegistry.getInstance().clearAll();
                    SlotSetRegistry.getInstance().setMaxSlots(stream.readShort());
                    // The first item is the player's own entry. It has state 0 and an int id
                    // widened to long, and its category and sub type are copied from the player
                    // unit rather than read from the stream.
                    EquipItem equipitem = new EquipItem();
                    equipitem.setState((byte)0);
                    equipitem.setItemId(stream.readInt());
                    equipitem.setName(stream.readUTF());
                    equipitem.setIconType(stream.readByte());
                    stream.readByte();
                    equipitem.setStars(stream.readShort());
                    equipitem.setPower(stream.readInt());
                    equipitem.setCategory(GameManager.getInstance().getPlayerStats().getPlayer().getUnitType());
                    equipitem.setSubType(GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex());
                    Vector vector = equipitem.getAttributes();
                    while(vector.size() > 0) 
                        ((AttributeRow)vector.remove(0)).release();
                    byte attributeCount = stream.readByte();
                    for(int k1 = 0; k1 < attributeCount; k1++)
                    {
                        AttributeRow attributerow = new AttributeRow();
                        attributerow.setAttribute(stream.readByte(), stream.readInt());
                        vector.add(attributerow);
                    }

                    // Slot groups for the player's item are decoded with group type 0, and only
                    // when the count int is positive.
                    int slotGroupCount = stream.readInt();
                    if(slotGroupCount > 0)
                    {
                        new PacketDecoder();
                        PacketDecoder.readSlotGroups((byte)0, stream);
                    }
                    // The old list is drained with clearAttributes on each item, then the player's
                    // item goes in first; ItemEntryPainter reads index 0.
                    Vector vector1 = AttributeManager.getInstance().getItems();
                    while(vector1.size() > 0) 
                        ((EquipItem)vector1.remove(0)).clearAttributes();
                    vector1.add(equipitem);
                    // itemCount state-1 items follow. Each has a long id, a tier short, two
                    // skipped shorts and pairCount skipped short pairs, then name, stars, icon id,
                    // sub type, category, quantity and quality.
                    byte itemCount = stream.readByte();
                    for(int k = 0; k < itemCount; k++)
                    {
                        EquipItem equipitem1 = new EquipItem();
                        equipitem1.setItemId(stream.readLong());
                        equipitem1.setState((byte)1);
                        equipitem1.setTier(stream.readShort());
                        stream.readShort();
                        stream.readShort();
                        byte pairCount = stream.readByte();
                        for(int l1 = 0; l1 < pairCount; l1++)
                        {
                            stream.readShort();
                            stream.readShort();
                        }

                        equipitem1.setName(stream.readUTF());
                        equipitem1.setStars(stream.readShort());
                        equipitem1.setIconId(stream.readInt());
                        equipitem1.setSubType(stream.readByte());
                        equipitem1.setCategory(stream.readByte());
                        equipitem1.setQuantity(stream.readInt());
                        equipitem1.setQuality(stream.readInt());
                        int itemSlotGroupCount = stream.readInt();
                        if(itemSlotGroupCount > 0)
                        {
                            new PacketDecoder();
                            PacketDecoder.readSlotGroups((byte)1, stream);
                        } else
                        {
                            // An item with no slot groups still gets an empty EquipSlotSet of type
                            // 1 keyed by its id.
                            EquipSlotSet equipslotset = new EquipSlotSet((byte)1, equipitem1.getItemId());
                            SlotSetRegistry.getInstance().addSet(equipslotset);
                        }
                        Vector vector2 = equipitem1.getAttributes();
                        while(vector2.size() > 0) 
                            ((AttributeRow)vector2.remove(0)).release();
                        byte itemAttributeCount = stream.readByte();
                        for(int i2 = 0; i2 < itemAttributeCount; i2++)
                        {
                            AttributeRow attributerow1 = new AttributeRow();
                            attributerow1.setAttribute(stream.readByte(), stream.readInt());
                            vector2.add(attributerow1);
                        }

                        vector1.add(equipitem1);
                    }

                    // The equipment window is refreshed only on success.
                    if(EquipWindow.isOpen())
                        EquipWindow.getInstance().refreshDetail();
                } else
                if(result == 2)
                    OverlayManager.showInfoDialog("\u67E5\u770B\u57FA\u7840\u5C5E\u6027\u5931\u8D25", s);
            }
            catch(IOException ioexception1)
            {
                Log.getInstance();
                Log.logException(ioexception1);
            }
            break;

        case 3152129: 
            handleUnequip(stream);
            break;

        // Fills the shared entry list that EntryListPainter draws: old rows are released, then
        // entryCount rows are read. On success an open AttributeWindow is redrawn through
        // showWhenReady, which may block until that window is initialized. Failure shows the
        // message.
        case 3162881: 
            try
            {
                byte result = stream.readByte();
                String s1 = stream.readUTF();
                if(result == 1)
                {
                    Vector vector3 = AttributeManager.getInstance().getEntries();
                    while(vector3.size() > 0) 
                        ((AttributeRow)vector3.remove(0)).release();
                    byte entryCount = stream.readByte();
                    for(byte index = 0; index < entryCount; index++)
                    {
                        AttributeRow attributerow2 = new AttributeRow();
                        attributerow2.setAttribute(stream.readByte(), stream.readInt());
                        vector3.add(attributerow2);
                    }

                    if(AttributeWindow.isOpen())
                        AttributeWindow.getInstance().showWhenReady();
                } else
                {
                    OverlayManager.showInfoDialog("\u7CFB\u7EDF\u63D0\u793A", s1);
                }
            }
            catch(IOException ioexception2)
            {
                Log.getInstance();
                Log.logException(ioexception2);
            }
            break;

        case 3212545: 
            handleDiscard(stream);
            break;

        // Marks one state-1 item. The item whose id matches the request's leading long gets
        // category 2 and fresh attributes, while every other state-1 item is set to category 1;
        // state-0 items are skipped.
        case 3212033: 
            try
            {
                byte result = stream.readByte();
                String s2 = stream.readUTF();
                if(result == 1)
                {
                    DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                    long itemId = requestStream.readLong();
                    Vector vector4 = AttributeManager.getInstance().getItems();
                    for(int j2 = 0; j2 < vector4.size(); j2++)
                    {
                        if(((EquipItem)vector4.get(j2)).getState() != 1)
                            continue;
                        if(((EquipItem)vector4.get(j2)).getItemId() == itemId)
                        {
                            vector4.get(j2);
                            ((EquipItem)vector4.get(j2)).setCategory((byte)2);
                            Vector vector5 = ((EquipItem)vector4.get(j2)).getAttributes();
                            while(vector5.size() > 0) 
                                ((AttributeRow)vector5.remove(0)).release();
                            byte attributeCount = stream.readByte();
                            for(int k2 = 0; k2 < attributeCount; k2++)
                            {
                                AttributeRow attributerow3 = new AttributeRow();
                                attributerow3.setAttribute(stream.readByte(), stream.readInt());
                                vector5.add(attributerow3);
                            }

                        } else
                        {
                            ((EquipItem)vector4.get(j2)).setCategory((byte)1);
                        }
                    }

                    // A second item id follows the first item's attribute block, and the state-1
                    // item with that id gets its attributes replaced too. For example, request id
                    // 7 and reply id 9 leave item 7 in category 2 and item 9 in category 1, both
                    // with new rows.
                    long secondItemId = stream.readLong();
                    for(int k3 = 0; k3 < vector4.size(); k3++)
                    {
                        if(((EquipItem)vector4.get(k3)).getState() == 1 && ((EquipItem)vector4.get(k3)).getItemId() == secondItemId)
                        {
                            Vector vector6 = ((EquipItem)vector4.get(k3)).getAttributes();
                            while(vector6.size() > 0) 
                                ((AttributeRow)vector6.remove(0)).release();
                            byte secondAttributeCount = stream.readByte();
                            for(int j3 = 0; j3 < secondAttributeCount; j3++)
                            {
                                AttributeRow attributerow4 = new AttributeRow();
                                attributerow4.setAttribute(stream.readByte(), stream.readInt());
                                vector6.add(attributerow4);
                            }

                        }
                    }

                    EquipWindow.isOpen();
                    requestStream.close();
                } else
                {
                    OverlayManager.showInfoDialog("\u51FA\u6218\u5931\u8D25", s2);
                }
            }
            catch(IOException ioexception3)
            {
                Log.getInstance();
                Log.logException(ioexception3);
            }
            break;

        case 3212289: 
            handleRest(stream);
            break;
        }
    }
}
