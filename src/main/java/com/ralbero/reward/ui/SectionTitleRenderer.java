/*
 * Paints the header of sections with levels 1 to 3. The top panel background is stretched over the
 * header, the section title is centred both ways in the 30-size font, and the previous font is
 * restored afterwards. The textures come from the shared panel instance, so the panel must still
 * be open when this paints.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class SectionTitleRenderer implements ItemPainter {
   final ActionCenterSection section;

   SectionTitleRenderer(ActionCenterSection section) {
      this.section = section;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      renderer.drawImage(ActionCenterPanel.getInstance().getTopPanelBg(), x, y, width, height, 0, 0, ActionCenterPanel.getInstance().getTopPanelBg().getWidth(), ActionCenterPanel.getInstance().getTopPanelBg().getHeight());
      Font oldFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize30);
      renderer.drawOutlinedText(this.section.titleSprite, 16754505, 4854529, FrameRenderer.centerTextX(renderer, this.section.titleSprite, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
      renderer.setFont(oldFont);
   }
}
