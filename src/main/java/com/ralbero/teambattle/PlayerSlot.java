/*
 * Describes one matchmaking player and owns the text objects and avatar texture used to draw it.
 * readPlayer feeds the setters in wire order. setPlayerName builds one text per character,
 * setRoleId loads the avatar for a nonzero role, and setLevel updates the level text. dispose
 * releases all three kinds of resources, after which the slot must not be reused, because the
 * level text is released and not recreated.
 */
package com.ralbero.teambattle;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class PlayerSlot {
   private Texture avatarImage;
   private int playerId;
   private short level;
   private String playerName;
   private Cursor[] nameTexts;
   private byte seat;
   private byte roleId;
   private Cursor levelText = DefaultPlatform.getDefault().createCursor("");

   public final Texture getAvatarImage() {
      return this.avatarImage;
   }

   public final void setSeat(byte seat) {
      this.seat = seat;
   }

   public final void setPlayerId(int playerId) {
      this.playerId = playerId;
   }

   // one text object per character of the name
   public final void setPlayerName(String name) {
      this.playerName = name;
      // An empty name keeps the previous per-character texts, and a null name throws at length().
      if(this.playerName.length() > 0) {
         int i;
         // Old texts are released before the array is replaced, so each name change frees the
         // previous characters.
         if(this.nameTexts != null) {
            for(i = 0; i < this.nameTexts.length; ++i) {
               if(this.nameTexts[i] != null) {
                  this.nameTexts[i].release();
                  this.nameTexts[i] = null;
               }
            }
         }

         this.nameTexts = new Cursor[name.length()];

         for(i = 0; i < this.nameTexts.length; ++i) {
            // charAt splits by UTF-16 unit, so a name like "ab" yields two texts, "a" and "b".
            this.nameTexts[i] = DefaultPlatform.getDefault().createCursor(new StringBuilder(String.valueOf(name.charAt(i))).toString());
         }
      }

   }

   public final void setLevel(short level) {
      this.level = level;
      this.levelText.setText("" + this.level);
   }

   public final int getPlayerId() {
      return this.playerId;
   }

   public final void setRoleId(byte roleId) {
      this.roleId = roleId;
      // Role 0 loads nothing, leaving any earlier avatar, or null, in place.
      if(this.roleId != 0) {
         this.avatarImage = DefaultPlatform.getDefault().loadTexture("/images/ui/teamBattle/role/team_role_" + this.roleId + ".png");
      }

   }

   public final Cursor getLevelText() {
      return this.levelText;
   }

   public final Cursor[] getNameTexts() {
      return this.nameTexts;
   }

   public final void dispose() {
      if(this.avatarImage != null) {
         this.avatarImage.release();
         this.avatarImage = null;
      }

      if(this.nameTexts != null) {
         for(int i = 0; i < this.nameTexts.length; ++i) {
            if(this.nameTexts[i] != null) {
               this.nameTexts[i].release();
               this.nameTexts[i] = null;
            }
         }
      }

      this.levelText.release();
   }
}
