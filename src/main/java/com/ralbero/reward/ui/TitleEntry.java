/*
 * Holds a title mirrored into a text sprite, plus a plain subtitle string. dispose releases the
 * sprite, and after that getTitleSprite returns null.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TitleEntry {
   private String title;
   private String subtitle;
   private Cursor titleSprite = DefaultPlatform.getDefault().createText("");

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setTitle(String title) {
      this.title = title;
      this.titleSprite.setText(title);
   }

   public final Cursor getTitleSprite() {
      return this.titleSprite;
   }

   public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public final void dispose() {
      this.titleSprite.release();
      this.titleSprite = null;
   }
}
