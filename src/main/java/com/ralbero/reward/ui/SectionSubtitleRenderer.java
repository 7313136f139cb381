/*
 * Paints the header of a level 5 section. The notice background is stretched over the header, and
 * the section title is centred in the 30-size font. Below it, the set's title sprite from
 * TaskStore is drawn left-aligned in the 20-size font, and the previous font is restored at the
 * end.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class SectionSubtitleRenderer implements ItemPainter {
   final ActionCenterSection section;

   SectionSubtitleRenderer(ActionCenterSection section) {
      this.section = section;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      Font oldFont = renderer.getFont();
      renderer.drawImage(ActionCenterPanel.getInstance().getTopPanelNoticeBg(), x, y, width, height, 0, 0, ActionCenterPanel.getInstance().getTopPanelNoticeBg().getWidth(), ActionCenterPanel.getInstance().getTopPanelNoticeBg().getHeight());
      renderer.setFont(GameResources.fontSize30);
      // The title is placed a fixed 35 pixels below the header top.
      renderer.drawOutlinedText(this.section.titleSprite, 16754505, 4854529, FrameRenderer.centerTextX(renderer, this.section.titleSprite, x, width), y + 20 + 15, Alignment.LEFT);
      renderer.setFont(GameResources.fontSize20);
      // Starts 20 pixels in, at 40 plus one line height down, with width minus 30 given for the
      // text. TaskStore.getSet(slot) must be non-null; refreshDetail checks this before it builds
      // a level 5 page.
      renderer.drawTextAligned(65535, TaskStore.getInstance().getSet(this.section.slot).getTitleSprite(), 20 + x, 40 + y + renderer.getFont().getLineHeight(), width - 30, Alignment.LEFT);
      renderer.setFont(oldFont);
   }
}
