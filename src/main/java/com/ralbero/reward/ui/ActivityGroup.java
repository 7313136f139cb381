/*
 * Holds one group of ActivityItem entries with an icon texture and a caption sprite built from the
 * group id and the progress. The setters update the sprites as values arrive, and dispose tears
 * down the items and both sprites.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class ActivityGroup {
   private boolean active;
   private int iconId;
   private int order;
   private Texture iconSprite;
   private int progress;
   private int groupId;
   private Vector items = new Vector();
   /**
    * Caption text has the form groupId-progress.
    */
   private Cursor captionSprite = DefaultPlatform.getDefault().createText("");

   public final Vector getItems() {
      return this.items;
   }

   public final void setIconId(int iconId) {
      this.iconId = iconId;
      // The path is built from the id, so id 7 loads /images/ui/actioncenter/icon/7.png.
      this.iconSprite = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/icon/" + this.iconId + ".png");
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final Texture getIconSprite() {
      return this.iconSprite;
   }

   public final void setOrder(int order) {
      this.order = order;
   }

   public final int getOrder() {
      return this.order;
   }

   public final void setProgress(int progress) {
      this.progress = progress;
      // Uses the group id current at the time of the call, so setGroupId must come first. Group 3
      // with progress 7 shows 3-7.
      this.captionSprite.setText(new StringBuilder(String.valueOf(this.groupId)).append("-").append(progress).toString());
   }

   public final Cursor getCaptionSprite() {
      return this.captionSprite;
   }

   public final void setGroupId(int groupId) {
      this.groupId = groupId;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final void dispose() {
      // Removes items from the front and disposes each one until the Vector is empty. Every
      // element must be an ActivityItem.
      while (this.items.size() > 0) {
         ((ActivityItem)this.items.remove(0)).dispose();
      }

      this.captionSprite.release();
      this.captionSprite = null;
      // The icon is null if setIconId was never called.
      if (this.iconSprite != null) {
         this.iconSprite.release();
         this.iconSprite = null;
      }
   }
}
