/*
 * A checkable button for one upgrade container. An UpgradeContainerRenderer paints it and reads
 * its checked flag, images and slotIndex fields directly. images must hold at least two textures:
 * index 0 is drawn when unchecked and index 1 when checked.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Checkable;
import com.ralbero.e.render.ButtonPainter;

public final class UpgradeContainerButton extends ActionButton implements Checkable {
   byte slotIndex;
   Texture[] images;
   boolean checked = false;
   private ButtonPainter painter;

   public UpgradeContainerButton(Texture[] images, byte slotIndex) {
      this.painter = new UpgradeContainerRenderer(this);
      this.firstRun = true;
      this.images = images;
      this.slotIndex = slotIndex;
      super.setButtonPainter(this.painter);
   }

   @Override
   public final void setChecked(boolean checked) {
      // Also clears firstRun, which the constructor sets to true.
      this.checked = checked;
      this.firstRun = false;
   }

   /**
    * Returns the track for slotIndex.
    */
   public final UpgradeTrack getTrack() {
      // Asks TrackManager on every call, so the result follows whatever track is stored for the
      // slot at that moment. The renderer guards the same lookup against null.
      return TrackManager.getInstance().getTrack(this.slotIndex);
   }

   @Override
   public final String getLabel() {
      return "sys.equip.ActEquipContainerButton4Upgarding";
   }

   private boolean firstRun;
}
