/*
 * Paints the centre circle button of the compound dialog: the circle background, the board's item
 * icon centred in the button, and the board title underneath.
 */
package com.ralbero.treasure.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class ItemIconPainter implements ButtonPainter {
   final CompoundDialog owner;

   ItemIconPainter(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object tag, ActionButton button) {
      renderer.drawImage(this.owner.circleBg, x, y);
      // The icon path is built from board.getItemId(), so every icon id needs a matching png in
      // that folder.
      Texture icon = ResourceCache.getInstance().loadImage("/images/ui/icons/items/" + this.owner.board.getItemId() + ".png");
      if (this.owner.board.getState() != TreasureSlot.STATE_COMPLETED) {
         // greyed out until the slot is completed
         icon.setGray(true);
         // Centring example: a 120-pixel button with an 80-pixel icon puts the icon 20 pixels in
         // from x.
         renderer.drawImage(icon, (width - icon.getWidth()) / 2 + x, (height - icon.getHeight()) / 2 + y);
         // The gray flag is cleared right after drawing so the texture is not left grey for its
         // next use.
         icon.setGray(false);
      } else {
         renderer.drawImage(icon, (width - icon.getWidth()) / 2 + x, (height - icon.getHeight()) / 2 + y);
      }

      // The title is drawn 5 pixels below the button, so the clip is widened to the whole screen
      // and restored afterwards.
      renderer.saveClip();
      renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
      Cursor label = this.owner.board.getTitleLabel();
      renderer.drawText(label, '\uff00', 0, FrameRenderer.centerTextX(renderer, label, x, width), y + height + 5, Alignment.LEFT);
      renderer.restoreClip();
   }
}
