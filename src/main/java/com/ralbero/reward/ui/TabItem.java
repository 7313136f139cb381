/*
 * A titled, tagged holder for ActivityGroup tabs. The title is mirrored into a text sprite, and
 * dispose removes and disposes every tab before it releases the sprite.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class TabItem {
   private String title;
   private String tag;
   private Vector tabs = new Vector();
   private Cursor titleSprite = DefaultPlatform.getDefault().createText("");

   public final Vector getTabs() {
      return this.tabs;
   }

   public final void setTitle(String title) {
      this.title = title;
      this.titleSprite.setText(this.title);
   }

   public final Cursor getTitleSprite() {
      return this.titleSprite;
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final String getTag() {
      return this.tag;
   }

   public final void dispose() {
      // Every element must be an ActivityGroup.
      while (this.tabs.size() > 0) {
         ((ActivityGroup)this.tabs.remove(0)).dispose();
      }

      this.titleSprite.release();
      this.titleSprite = null;
   }
}
