/*
 * Lazily created singleton that holds the shared camp-battle data: a battle-info object, a
 * PlayerInfo, a player VO, a public activity id and two tip flags. The spend-tip dialog's checkbox
 * and cancel listeners write tipDisabled, and its painter and layout read the battle info.
 */
package com.ralbero.b.a.a.a.b.event;

public final class CampBattleState {
   private static CampBattleState instance;
   private CampBattleVO battleInfo = new CampBattleVO();
   private PlayerInfo playerInfo = new PlayerInfo();
   private CampBattlePlayerVO playerVo = new CampBattlePlayerVO();
   public int activityId;
   private boolean showTip;
   private boolean tipDisabled = false;

   private CampBattleState() {
   }

   public static CampBattleState getInstance() {
      // The first call creates the instance and later calls return it, so the state outlives any
      // one screen.
      if(instance == null) {
         instance = new CampBattleState();
      }

      return instance;
   }

   public final void setShowTip(boolean showTip) {
      this.showTip = showTip;
   }

   public final CampBattleVO getBattleInfo() {
      return this.battleInfo;
   }

   public final void setTipDisabled(boolean tipDisabled) {
      this.tipDisabled = tipDisabled;
   }

   public final PlayerInfo getPlayerInfo() {
      return this.playerInfo;
   }

   public final CampBattlePlayerVO getPlayerVo() {
      return this.playerVo;
   }

   public final boolean isShowTip() {
      return this.showTip;
   }

   public final boolean isTipDisabled() {
      return this.tipDisabled;
   }

   /**
    * Resets only the battle info and the player text. The player VO, activityId and both tip
    * flags are left untouched.
    */
   public final void reset() {
      this.battleInfo.reset();
      this.playerInfo.reset();
   }
}
