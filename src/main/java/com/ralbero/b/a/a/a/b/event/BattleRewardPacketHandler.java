/*
 * Parses a battle-result packet and, when the leading result byte is 1, builds a reward table and
 * opens the reward dialog. After the result byte and a discarded UTF string, a success packet
 * carries one skipped byte and then three ints, read in the order reputation, gold, spirit points.
 * The table always has three fixed rows: a constant pair, the formatted total time from the game
 * state, and the spell manager's peak count. One more row is added for each positive reward. Any
 * exception while reading or building is swallowed, so a truncated packet shows nothing.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.widget.TimeFormat;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class BattleRewardPacketHandler extends PacketHandler {
   private static BattleRewardPacketHandler INSTANCE = new BattleRewardPacketHandler();

   public static BattleRewardPacketHandler getInstance() {
      return INSTANCE;
   }

   @Override
   public final void parse(DataInputStream stream) {
      try {
         byte result = stream.readByte();
         stream.readUTF();
         if(result == 1) {
            stream.readByte();
            int reputation = stream.readInt();
            int gold = stream.readInt();
            int spiritPoints = stream.readInt();
            // The table is sized before it is filled, so this count and the later fill must test
            // the same conditions; for example gold 50, reputation 0 and spirit 10 give 5 rows,
            // with gold at index 3 and spirit at index 4.
            int rowCount = 3;
            if(gold > 0) {
               ++rowCount;
            }

            if(reputation > 0) {
               ++rowCount;
            }

            if(spiritPoints > 0) {
               ++rowCount;
            }

            RewardTable table = new RewardTable();
            table.allocate(rowCount);
            table.setRow(0, "\u526f\u672c\u96be\u5ea6", "\u7fa4\u96c4\u4e89\u9738", 16763136);
            table.setRow(1, "\u901a\u5173\u65f6\u95f4", TimeFormat.formatDuration(GameManager.getInstance().getState().getTotalTime()), 16777215);
            table.setRow(2, "\u6700\u9ad8\u8fde\u51fb", SpellManager.getInstance().getPeakCount() + "\u6b21", 16777215);
            int row = 3;
            if(gold > 0) {
               table.setRow(row, "\u91d1    \u5e01", "+" + gold, 16777215);
               ++row;
            }

            if(reputation > 0) {
               table.setRow(row, "\u58f0    \u671b", "+" + reputation, 16777215);
               ++row;
            }

            if(spiritPoints > 0) {
               table.setRow(row, "\u7075    \u5143", "+" + spiritPoints, 16777215);
            }

            // The dialog receives its table before start() is called.
            BattleRewardDialog.getInstance().setRewards(table);
            BattleRewardDialog.getInstance().start();
         }
      } catch (Exception e) {
      }
   }
}
