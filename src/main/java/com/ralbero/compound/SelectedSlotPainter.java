/*
 * Paints the target slot from the shared state's target item: background, centred icon and a name
 * coloured by quality. Unlike the ingredient slots, it draws no count label and stores no
 * position.
 */
package com.ralbero.compound;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

final class SelectedSlotPainter implements ButtonPainter {
   SelectedSlotPainter(CompoundWindow window) {
      this.owner = window;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
      renderer.drawImage(this.owner.containerBgImage, x, y);
      ItemCard item = CompoundManager.getInstance().getState().getTarget();
      // When there is no target, only the background is drawn.
      if(item != null) {
         item.drawCardScaled(renderer, x + (width - item.getIconWidth()) / 2, y + (height - item.getIconHeight()) / 2, false, 100);
         renderer.saveClip();
         // A full-screen clip lets the name run past the slot; both the clip and the font are
         // restored afterwards.
         renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         Font previousFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize18);
         Cursor nameText = ResourceCache.getInstance().loadPage(" " + item.getName() + " ");
         renderer.drawText(nameText, GameDisplayUtils.getStatColor(item.getQuality()), 0, FrameRenderer.centerTextX(renderer, nameText, x, width), y + 2, Alignment.LEFT);
         renderer.setFont(previousFont);
         renderer.restoreClip();
      }

   }

   final CompoundWindow owner;
}
