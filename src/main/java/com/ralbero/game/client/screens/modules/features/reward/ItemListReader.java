/*
 * Parses a reward item list from a stream into a Vector of RewardItem objects, each backed by a
 * new ItemCard.
 */
package com.ralbero.game.client.screens.modules.features.reward;

import com.ralbero.equip.upgrade.ItemCard;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemListReader {
    // Reads a list prefixed by a one-byte entry count.
    public static Vector readItems(DataInputStream in) throws IOException {
        Vector result = new Vector<RewardItem>();
        // The count is a signed byte, so a stored value above 127 reads negative and the loop
        // returns an empty list.
        byte total = in.readByte();
        for (int idx = 0; idx < total; idx += 1) {
            RewardItem item = new RewardItem();
            item.setDetail(new ItemCard());
            // Per entry the fields are read in this fixed order: int duration, int icon id, UTF
            // name, short level, byte count.
            item.getDetail().setDuration(in.readInt());
            item.getDetail().setIconId(in.readInt());
            item.getDetail().setName(in.readUTF());
            item.getDetail().setLevel(in.readShort());
            item.setCount(in.readByte());
            result.add(item);
        }
        return result;
    }
}
