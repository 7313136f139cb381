/*
 * Keeps a name and a description, each mirrored into its own text sprite, plus a plain label
 * string. dispose releases both sprites and leaves their getters returning null.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TwoLineEntry {
   private String name;
   private String label;
   private String description;
   private Cursor nameSprite = DefaultPlatform.getDefault().createText("");
   private Cursor descriptionSprite = DefaultPlatform.getDefault().createText("");

   /**
    * Returns the value given to setLabel. The string passed to setName can only be reached through
    * the name sprite.
    */
   public final String getName() {
      return this.label;
   }

   public final void setName(String name) {
      this.name = name;
      this.nameSprite.setText(this.name);
   }

   public final Cursor getNameSprite() {
      return this.nameSprite;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final Cursor getDescriptionSprite() {
      return this.descriptionSprite;
   }

   public final void setDescription(String description) {
      this.description = description;
      this.descriptionSprite.setText(this.description);
   }

   public final void dispose() {
      this.descriptionSprite.release();
      this.descriptionSprite = null;
      this.nameSprite.release();
      this.nameSprite = null;
   }
}
