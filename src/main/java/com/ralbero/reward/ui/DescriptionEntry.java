/*
 * Pairs a text, mirrored into a drawable text sprite, with a plain hint string. dispose releases
 * the sprite, and after that getTextSprite returns null.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class DescriptionEntry {
   private String text;
   private Cursor textSprite = DefaultPlatform.getDefault().createText("");
   private String hint;

   public final Cursor getTextSprite() {
      return this.textSprite;
   }

   public final void setText(String text) {
      this.text = text;
      this.textSprite.setText(this.text);
   }

   public final String getHint() {
      return this.hint;
   }

   public final void setHint(String hint) {
      this.hint = hint;
   }

   public final void dispose() {
      this.textSprite.release();
      this.textSprite = null;
   }
}
