/*
 * Holds a player's camp-battle record, with two display cursors for name and level. setName and
 * setLevel each append a fixed "ss" entry and then the value to their cursor, and only reset()
 * clears them. setCamp looks up a head icon from GameDisplayUtils for non-zero camps only. Score,
 * kills and status are stored as given.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class PlayerInfo {
   private Cursor nameText = DefaultPlatform.getDefault().createCursor("");
   private Cursor levelText = DefaultPlatform.getDefault().createCursor("");
   private String name;
   private short level;
   private byte camp;
   private int id;
   private int score;
   private int kills;
   private byte status;
   private Texture icon;

   public final int getScore() {
      return this.score;
   }

   public final void setCamp(byte camp) {
      this.camp = camp;
      // Camp 0 leaves the icon as it was, which is null on a new object; a painter checks for that
      // before drawing.
      if(this.camp != 0) {
         this.icon = GameDisplayUtils.getHeadIcon(this.camp);
      }

   }

   public final void setId(int id) {
      this.id = id;
   }

   /**
    * The first int of the player's record, stored by setId; the enter request sends it back.
    */
   public final int getId() {
      return this.id;
   }

   public final void setName(String name) {
      this.name = name;
      // For example, setName("A") and then setName("B") with no reset() between them leaves the
      // entries "ss", "A", "ss", "B" in the cursor.
      this.nameText.append("ss");
      this.nameText.append(this.name);
   }

   public final void setLevel(short level) {
      this.level = level;
      this.levelText.append("ss");
      // A level of 12 appends "Lv.12" after the "ss" entry.
      this.levelText.append("Lv." + this.level);
   }

   public final Texture getIcon() {
      return this.icon;
   }

   public final void setStatus(byte status) {
      this.status = status;
   }

   public final void setScore(int score) {
      this.score = score;
   }

   public final Cursor getLevelText() {
      return this.levelText;
   }

   public final void setKills(int kills) {
      this.kills = kills;
   }

   public final Cursor getNameText() {
      return this.nameText;
   }

   public final void reset() {
      this.levelText.clear();
      this.nameText.clear();
   }
}
