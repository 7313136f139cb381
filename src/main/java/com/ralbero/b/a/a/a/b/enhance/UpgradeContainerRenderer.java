/*
 * Paints an UpgradeContainerButton according to its checked flag. It draws the matching frame
 * image, a quality background, the track's card, and then a level label at the bottom right. The
 * checked state draws the card 20 pixels larger, shifted 10 pixels up and left, with the clip
 * widened so the card can spill past the button. The unchecked state draws the card at normal
 * size. With no track for the slot, only the frame is drawn.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

final class UpgradeContainerRenderer implements ButtonPainter {
   final UpgradeContainerButton owner;

   UpgradeContainerRenderer(UpgradeContainerButton owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {
      int cardX;
      int cardY;
      Rect clip;
      if (this.owner.checked) {
         renderer.drawTexture(this.owner.images[1], x, y);
         // The track is fetched fresh on each paint using the button's slotIndex.
         UpgradeTrack track = TrackManager.getInstance().getTrack(this.owner.slotIndex);
         if (track != null) {
            Texture background = GameDisplayUtils.getItemBackground(track.getConfig().getQuality());
            // The background is centred the same way as the card: half the spare width and height
            // is added to x and y.
            renderer.drawTexture(background, (width - background.getWidth()) / 2 + x, (height - background.getHeight()) / 2 + y);
            // Draw the enlarged card outside the button's clip area
            clip = renderer.getClip();
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            // The -10 offsets and the extra 20 in size keep the enlarged card centred. For
            // example, a 60x60 icon in a 100x100 button at (0, 0) is drawn at (10, 10) with size
            // 80x80, spanning 10 to 90.
            cardX = (width - track.getConfig().getIconWidth()) / 2 + x - 10;
            cardY = (height - track.getConfig().getIconHeight()) / 2 + y - 10;
            track.getConfig().drawCard(renderer, cardX, cardY, track.getConfig().getIconWidth() + 20, track.getConfig().getIconHeight() + 20, false);
            // The saved clip is put back before the label, so the level text is clipped to the
            // button as usual.
            renderer.setClipFromRegion(clip);
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // The level string is padded with a leading space and trailing spaces. measureText
            // counts that padding, so the visible number sits well left of the right edge.
            Cursor levelText = ResourceCache.getInstance().loadPage(" " + track.getConfig().getLevel() + "级       ");
            // The checked state pulls the label 5 pixels further left than the unchecked branch
            // does. Both branches put its top one line height above the button's bottom.
            renderer.drawText(levelText, 16777215, 0, x + width - renderer.getFont().measureText(levelText.toString()) - 5, y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            renderer.setFont(oldFont);
         }
      } else {
         renderer.drawTexture(this.owner.images[0], x, y);
         UpgradeTrack track = TrackManager.getInstance().getTrack(this.owner.slotIndex);
         if (track != null) {
            Texture background = GameDisplayUtils.getItemBackground(track.getConfig().getQuality());
            renderer.drawTexture(background, (width - background.getWidth()) / 2 + x, (height - background.getHeight()) / 2 + y);
            track.getConfig().drawCardScaled(renderer, x + (width - track.getConfig().getIconWidth()) / 2, y + (height - track.getConfig().getIconHeight()) / 2, false, 100);
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            Cursor levelText = ResourceCache.getInstance().loadPage(" " + track.getConfig().getLevel() + "级       ");
            renderer.drawText(levelText, 16777215, 0, x + width - renderer.getFont().measureText(levelText.toString()), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
            renderer.setFont(oldFont);
         }
      }

   }
}
