/*
 * Decodes team battle server messages and applies them to the matchmaking state, the team battle
 * window and a few dialogs. parse dispatches on the inherited protocolId. Each branch first reads
 * a result byte and a message; for result 0 or 2 it shows the message in an info dialog, and
 * otherwise it reads the rest of the payload. Player entries go into the shared MatchmakingState
 * list through readPlayer, and when the window is found closed the list is cleared so no slots
 * outlive it. Read errors are printed and the message is dropped.
 */
package com.ralbero.teambattle;

import com.ralbero.ui.widget.TimeFormat;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButtonHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public final class TeamBattleMessageHandler extends PacketHandler {
   private static TeamBattleMessageHandler instance;

   private TeamBattleMessageHandler() {
   }

   public static TeamBattleMessageHandler getInstance() {
      if(instance == null) {
         instance = new TeamBattleMessageHandler();
      }

      return instance;
   }

   /**
    * Reads one player in fixed wire order: int id, UTF name, byte role, byte seat, short level,
    * then appends the new slot. Changing this order desynchronizes every later field.
    */
   private static void readPlayer(DataInputStream stream, Vector players) throws IOException {
      PlayerSlot slot = new PlayerSlot();
      slot.setPlayerId(stream.readInt());
      slot.setPlayerName(stream.readUTF());
      slot.setRoleId(stream.readByte());
      slot.setSeat(stream.readByte());
      slot.setLevel(stream.readShort());
      players.add(slot);
   }

   /**
    * Appends count players to the existing list without clearing it first, then refreshes the
    * window's member view.
    */
   private static void handlePlayerListUpdate(DataInputStream stream) {
      try {
         byte result = stream.readByte();
         String message = stream.readUTF();
         // For result 0 or 2 nothing beyond the message is read, and the message is shown instead.
         if(result != 0 && result != 2) {
            // When the window is closed, the count and players are left unread and the list is
            // unchanged.
            if(TeamBattleWindow.isOpen()) {
               byte count = stream.readByte();
               Vector players = MatchmakingState.getInstance().getPlayers();

               for(int i = 0; i < count; ++i) {
                  readPlayer(stream, players);
               }

               // If the window is not open at this point, the slots just read are cleared and
               // disposed instead of being shown.
               if(TeamBattleWindow.isOpen()) {
                  TeamBattleWindow.getInstance().refreshMembers();
               } else {
                  MatchmakingState.getInstance().clearPlayers();
               }
            }
         } else {
            OverlayManager.showInfoDialog("", message);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Removes the first slot whose id matches, refreshes the window, and only then disposes the
    * removed slot's resources.
    */
   private static void handlePlayerRemove(DataInputStream stream) {
      try {
         byte result = stream.readByte();
         String message = stream.readUTF();
         if(result != 0 && result != 2) {
            if(TeamBattleWindow.isOpen()) {
               int playerId = stream.readInt();
               Vector players = MatchmakingState.getInstance().getPlayers();
               PlayerSlot removed = null;
               Iterator iterator = players.iterator();

               while(iterator.hasNext()) {
                  PlayerSlot slot = (PlayerSlot)iterator.next();
                  if(slot.getPlayerId() == playerId) {
                     players.remove(slot);
                     removed = slot;
                     // Stopping right after the Vector removal is required, because advancing this
                     // iterator after a structural change would throw
                     // ConcurrentModificationException.
                     break;
                  }
               }

               if(TeamBattleWindow.isOpen()) {
                  TeamBattleWindow.getInstance().refreshMembers();
               }

               // An unknown id leaves removed null, so nothing is disposed.
               if(removed != null) {
                  removed.dispose();
               }
            }
         } else {
            OverlayManager.showInfoDialog("", message);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void parse(DataInputStream stream) {
      // Unknown protocol ids fall through to default, and the stream is left unread.
      switch(this.protocolId) {
      case 4333825:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               // A full list replaces the old one, so existing slots are disposed before the new
               // ones are read.
               MatchmakingState.getInstance().clearPlayers();
               Vector players = MatchmakingState.getInstance().getPlayers();
               byte count = stream.readByte();

               for(int i = 0; i < count; ++i) {
                  readPlayer(stream, players);
               }

               if(TeamBattleWindow.isOpen()) {
                  // A full list triggers layoutPanel, while single additions and list updates use
                  // refreshMembers.
                  TeamBattleWindow.getInstance().layoutPanel();
               } else {
                  MatchmakingState.getInstance().clearPlayers();
               }
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4334081:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               (new FloatingText("您已退出活动，感谢参与!", 16711680, 0)).start();
               if(TeamBattleWindow.isOpen()) {
                  TeamBattleWindow.getInstance().dismiss();
               }
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4334337:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               // An int and a boolean come before the reward values and are read only to skip past
               // them.
               stream.readInt();
               stream.readBoolean();
               RewardTable rewards = new RewardTable();
               rewards.allocate(5);
               rewards.setRow(0, "", "", 16751616);
               // The elapsed battle time and the peak count come from local managers, not from
               // this message.
               rewards.setRow(1, "", TimeFormat.formatDuration(GameManager.getInstance().getState().getElapsed()), 16777215);
               rewards.setRow(2, "", new StringBuilder(String.valueOf(SpellManager.getInstance().getPeakCount())).append("").toString(), 16777215);
               // Rows 3 and 4 each read one more int, so these two reads must stay in row order.
               rewards.setRow(3, "", new StringBuilder("+").append(stream.readInt()).toString(), 16777215);
               rewards.setRow(4, "", new StringBuilder("+").append(stream.readInt()).toString(), 16777215);
               BattleRewardDialog.getInstance().setRewards(rewards);
               BattleRewardDialog.getInstance().start();
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4334593:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               if(TeamBattleWindow.isOpen()) {
                  // The choice dialog's single button is handled by LeaveBattleListener.
                  OverlayManager.showChoiceDialog("", "", new String[]{""}, new ActionButtonHandler[]{new LeaveBattleListener(this)});
               }
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4335617:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               if(TeamBattleWindow.isOpen()) {
                  Vector players = MatchmakingState.getInstance().getPlayers();
                  System.out.println("1._players.size=" + players.size());
                  // Exactly one player is read and appended, and the prints log the list size
                  // before and after.
                  readPlayer(stream, players);
                  System.out.println("2._players.size=" + players.size());
                  if(TeamBattleWindow.isOpen()) {
                     TeamBattleWindow.getInstance().refreshMembers();
                     System.out.println("TeamBattleWindow.getInstance().updatePlayerPanelMessage()");
                  } else {
                     MatchmakingState.getInstance().clearPlayers();
                  }
               }
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4335873:
         // Remove and list-update payloads are handled by the helpers above, which repeat the same
         // result check.
         handlePlayerRemove(stream);
         break;
      case 4337665:
         try {
            byte result = stream.readByte();
            String message = stream.readUTF();
            if(result != 0 && result != 2) {
               System.out.println("");
               // Source id comes first, then target id; the countdown window later sends its
               // battle request with the target id.
               int sourceId = stream.readInt();
               int targetId = stream.readInt();
               CountdownWindow.getInstance().setIds(sourceId, targetId);
               // The ids are set before start, so the countdown has them from its first paint.
               CountdownWindow.getInstance().start();
            } else {
               OverlayManager.showInfoDialog("", message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         break;
      case 4339457:
         handlePlayerListUpdate(stream);
         break;
      default:
         break;
      }

   }
}
