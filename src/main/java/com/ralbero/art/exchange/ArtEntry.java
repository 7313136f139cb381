/*
 * Holds one art entry's id, name, type byte, head-based icon and slot container; setHeadId loads
 * the icon and release frees both the slots and the icon.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class ArtEntry {
   private int headId;
   private long id;
   private String name;
   private byte type;
   private Texture icon;
   private SlotContainer slotList = new SlotContainer();

   public final Texture getIcon() {
      return this.icon;
   }

   public final void setType(byte type) {
      this.type = type;
   }

   public final void setHeadId(int headId) {
      this.headId = headId;
      // The path comes from the head id, so head 12 loads ".../buttons/12.png"; when that load
      // returns null, a fixed fallback texture is loaded in its place.
      this.icon = DefaultPlatform.getDefault().loadTexture("/images/ui/icons/heads/buttons/" + this.headId + ".png");
      if (this.icon == null) {
         this.icon = DefaultPlatform.getDefault().loadTexture("/images/ui/icons/heads/buttons/888888.png");
      }

   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final long getId() {
      return this.id;
   }

   public final SlotContainer getSlotList() {
      return this.slotList;
   }

   public final byte getType() {
      return this.type;
   }

   public final void release() {
      this.slotList.releaseAll();
      // The null check lets release run before setHeadId or a second time, and nulling the icon
      // keeps it from being released twice.
      if (this.icon != null) {
         this.icon.release();
         this.icon = null;
      }

   }
}
