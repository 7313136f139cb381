/*
 * Holds one activity as read from the list packet and keeps its icon texture and three text
 * cursors in step with the values set on it. The painter reads the cursors and the icon, and
 * dispose releases all of them.
 */
package com.ralbero.training.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class ActivityEntry {
   private Texture icon;
   private int typeId;
   private byte category;
   private short level;
   private String name;
   private byte remaining;
   private String hint;
   /**
    * The three labels start empty and are filled by setLevel, setHint and setRemaining.
    */
   private Cursor levelLabel = DefaultPlatform.getDefault().createCursor("");
   private Cursor hintLabel = DefaultPlatform.getDefault().createCursor("");
   private Cursor remainingLabel = DefaultPlatform.getDefault().createCursor("");

   public final Cursor getRemainingLabel() {
      return this.remainingLabel;
   }

   public final void setRemaining(byte remaining) {
      this.remaining = remaining;
      // A remaining value of -1 shows the out-of-attempts text instead of a count.
      this.remainingLabel.setText(this.remaining == -1? "剩余次数不足" : "剩余次数：" + this.remaining);
   }

   public final void setTypeId(int typeId) {
      this.typeId = typeId;
      // A typeId of 0 leaves the current icon as it is. Any other id releases the old texture
      // before loading the one named by the id, so calling this again does not keep two textures
      // alive.
      if (typeId != 0) {
         if (this.icon != null) {
            this.icon.release();
            this.icon = null;
         }

         this.icon = DefaultPlatform.getDefault().loadTexture("/images/ui/cnLiLian/activityType_" + this.typeId + ".png");
      }
   }

   public final void setHint(String hint) {
      this.hint = hint;
      this.hintLabel.setText(this.hint);
   }

   public final void setLevel(short level) {
      this.level = level;
      this.levelLabel.setText(this.level + "级开启");
   }

   public final Cursor getHintLabel() {
      return this.hintLabel;
   }

   public final void setCategory(byte category) {
      this.category = category;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final Texture getIcon() {
      return this.icon;
   }

   public final Cursor getLevelLabel() {
      return this.levelLabel;
   }

   public final String getName() {
      return this.name;
   }

   public final byte getCategory() {
      return this.category;
   }

   public final short getLevel() {
      return this.level;
   }

   /**
    * Each cursor is set to null after release, so an entry cannot be painted again once disposed.
    * ActivityRegistry.clear calls this for every entry it removes.
    */
   public final void dispose() {
      if (this.icon != null) {
         this.icon.release();
         this.icon = null;
      }

      this.levelLabel.release();
      this.levelLabel = null;
      this.hintLabel.release();
      this.hintLabel = null;
      this.remainingLabel.release();
      this.remainingLabel = null;
   }
}
