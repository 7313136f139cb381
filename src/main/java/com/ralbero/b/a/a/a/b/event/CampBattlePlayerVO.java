/*
 * Holds one player's camp-battle entry (id, name, level, status, team type and max kill count)
 * plus a display Cursor that shows the name behind a status prefix. The status constants are boxed
 * Bytes and are compared through byteValue(). setPlayerName and setPlayerStatus both rebuild the
 * cursor text, so whichever of them runs last decides the prefix. resetText empties the cursor
 * until the next name or status call.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class CampBattlePlayerVO {
   public static final Byte STATUS_WAITING = (byte)1;
   public static final Byte STATUS_FIGHTING = (byte)2;
   public static final Byte STATUS_ELIMINATED = (byte)3;
   private String playerName;
   private int playerId;
   private byte playerStatus;
   private short playerLevel;
   private byte teamType;
   private Cursor strPlayerName = DefaultPlatform.getDefault().createCursor("");
   private short maxKillCount;

   public final int getPlayerId() {
      return this.playerId;
   }

   public final void setPlayerStatus(byte playerStatus) {
      this.playerStatus = playerStatus;
      // Only STATUS_FIGHTING gets its own prefix; waiting, eliminated (3) and the unset default 0
      // all get the other one. If no name has been set yet, Java string concatenation appends the
      // text "null".
      String prefix = this.playerStatus == STATUS_FIGHTING.byteValue()?"【战】":"【待】";
      // Each call replaces the text with a single prefixed entry.
      this.strPlayerName.clear();
      this.strPlayerName.append(prefix + this.playerName);
   }

   public final void setPlayerId(int playerId) {
      this.playerId = playerId;
   }

   public final void setPlayerName(String playerName) {
      this.playerName = playerName;
      // The prefix reflects the status at the time of this call; a status set later replaces the
      // text with one entry carrying the new prefix.
      String prefix = this.playerStatus == STATUS_FIGHTING.byteValue()?"【战】":"【待】";
      this.strPlayerName.clear();
      this.strPlayerName.append(prefix + this.playerName);
   }

   public final void setPlayerLevel(short playerLevel) {
      this.playerLevel = playerLevel;
   }

   public final short getPlayerLevel() {
      return this.playerLevel;
   }

   public final void setTeamType(byte teamType) {
      this.teamType = teamType;
   }

   public final void setMaxKillCount(short maxKillCount) {
      this.maxKillCount = maxKillCount;
   }

   public final short getMaxKillCount() {
      return this.maxKillCount;
   }

   public final String getPlayerName() {
      return this.playerName;
   }

   public final Cursor getStrPlayerName() {
      return this.strPlayerName;
   }

   public final byte getPlayerStatus() {
      return this.playerStatus;
   }

   public final byte getTeamType() {
      return this.teamType;
   }

   public final void resetText() {
      this.strPlayerName.clear();
   }

   @Override
   public final String toString() {
      return "CampBattlePlayerVO [playerId=" + this.playerId + ", playerName=" + this.playerName + ", playerLevel=" + this.playerLevel + ", playerStatus=" + this.playerStatus + ", playerMaxKillPeopleCount=" + this.maxKillCount + ", teamType=" + this.teamType + ", strPlayerName=" + this.strPlayerName + "]";
   }
}
