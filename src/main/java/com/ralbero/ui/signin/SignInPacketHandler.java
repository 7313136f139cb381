/*
 * Decodes the two sign-in replies. The list reply clears RewardEntryList, releasing the old items,
 * and refills it from the stream, then rebuilds the panel's grid if the panel is open. On success
 * the claim reply reads the key from getData, sets that entry's state to 1 and opens the reward
 * popup for it. A failure result shows the server's message as floating text, and stream errors
 * are printed and dropped.
 */
package com.ralbero.ui.signin;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class SignInPacketHandler extends PacketHandler
{
  private static SignInPacketHandler instance = new SignInPacketHandler();

  public static SignInPacketHandler getInstance() {
    return instance; } 
  @Override
  public final void parse(DataInputStream in) { if (super.protocolId == 3294465) {
      try {
        byte result = in.readByte();
        String message = in.readUTF();
        if (result == 1) {
          RewardEntryList.getInstance().clear();
          RewardEntryList.getInstance().setTitle(in.readUTF());
          short len = in.readShort();
          // Each entry is read in this order: key, coins, ingots, strength, an item flag int, item
          // details only when that int is positive, a count short, then tier and state. Reading
          // out of order would misread every later entry.
          for (short i = 0; i < len; i = (short)(i + 1)) {
            RewardEntry entry = new RewardEntry();
            entry.setKey(in.readByte());
            entry.setCoins(in.readInt());
            entry.setIngots(in.readInt());
            entry.setStrength(in.readInt());
            ItemCard item = null;
            if (in.readInt() > 0) {
              item = new ItemCard();
              new PacketDecoder();
              PacketDecoder.readItemDetails(item, in);
            }

            // Read even when there is no item so the stream stays aligned; the count is kept only
            // when an item was decoded.
            short itemlen = in.readShort();

            if (item != null) {
              entry.setItem(new RewardItem(item, itemlen));
            }

            entry.setTier(in.readByte());
            entry.setState(in.readByte());
            RewardEntryList.getInstance().add(entry);
          }
          // The grid is rebuilt only while the panel exists; a reply after cancel just updates the
          // list.
          if (SignInPanel.isOpen()) {
            SignInPanel.getInstance().buildRewardGrid();
          }
        }
        else {
          new FloatingText(message, 16711680, 0).start();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    } else if (super.protocolId == 3294721) {
      try {
        byte result = in.readByte();
        String message = in.readUTF();
        if (result != 1) {
          new FloatingText(message, 16711680, 0).start();
        }
        else
        {
          DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));

          byte key = request.readByte();
          // findByKey returns null for an unknown key, so the call here throws; the catch prints
          // it and no popup opens.
          RewardEntryList.getInstance().findByKey(key).setState((byte)1);
          RewardPopup.getInstance().show("每日签到", RewardEntryList.getInstance().findByKey(key));

          RewardPopup.getInstance().start();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
