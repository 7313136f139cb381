/*
 * Paints one gem socket of the owner's selected track. It draws the gem background first. If the
 * socket has an enabled linked card, it also draws the card centred in the button, the card's name
 * in its quality colour under the button, and a perfect-inlay label when the socket is selected.
 * With no selected track, or an index outside the socket array, not even the background is drawn.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.upgrade.CardSlot;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

final class SlotInfoRenderer implements ButtonPainter {
   private final int slotIndex;
   final GemPanel owner;

   SlotInfoRenderer(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {
      UpgradeTrack track = this.owner.getSelectedItem();
      if (track != null && track.getConfig().getSlots() != null && track.getConfig().getSlots().length != 0 && this.slotIndex <= track.getConfig().getSlots().length - 1) {
         CardSlot slot = track.getConfig().getSlots()[this.slotIndex];
         renderer.drawTexture(this.owner.gemBackground, x, y);
         // A linked card on a disabled socket, or a socket with no card, leaves only the
         // background.
         if (slot.getLinkedCard() != null && slot.isEnabled()) {
            slot.getLinkedCard().drawCardScaled(renderer, x + (width - slot.getLinkedCard().getIconWidth()) / 2, y + (height - slot.getLinkedCard().getIconHeight()) / 2, false, 100);
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize18);
            int color = GameDisplayUtils.getStatColor(slot.getLinkedCard().getQuality());
            int nameX = FrameRenderer.centerTextX(renderer, slot.getLinkedCard().getNameText(), x, width);
            // The name sits at y + height, just below the button's own area, which is why the clip
            // is widened to the whole screen next.
            int nameY = y + height;
            // save and restore bracket the full-screen clip so the caller's clip comes back
            // afterwards. The font is put back separately after restore.
            renderer.save();
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            renderer.drawText(slot.getLinkedCard().getNameText(), color, 0, nameX, nameY, Alignment.LEFT);
            if (slot.isSelected()) {
               Cursor label = ResourceCache.getInstance().loadPage("完美镶嵌");
               // The label sits one line height below the name.
               renderer.drawText(label, 16771881, 0, FrameRenderer.centerTextX(renderer, label, x, width), nameY + renderer.getFont().getLineHeight(), Alignment.LEFT);
            }

            renderer.restore();
            renderer.setFont(oldFont);
         }

      }
   }
}
