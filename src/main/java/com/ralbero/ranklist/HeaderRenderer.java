/*
 * Paints the ranking window's frame from RankListWindow textures: a spike on each side, a
 * background stretched between them, and a centered title plate with its caption on top. The title
 * text passed in is not drawn, because the caption is itself a texture.
 */
package com.ralbero.ranklist;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class HeaderRenderer implements WindowFramePainter {
   final RankListWindow window;

   HeaderRenderer(RankListWindow rankListWindow) {
      this.window = rankListWindow;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte frameStyle) {
      renderer.drawTexture(this.window.spikeIcon, x, y);
      // The background starts 10 pixels below the top and fills the width left over after two
      // spike widths.
      renderer.drawTextureRegion(this.window.windowBgIcon, x + this.window.spikeIcon.getWidth(), y + 10, width - this.window.spikeIcon.getWidth() * 2, height - 10, 0, 0, this.window.windowBgIcon.getWidth(), this.window.windowBgIcon.getHeight());
      // A negative source width with source x at the spike's width mirrors the left spike, and it
      // lands at x + width - spikeWidth - 2.
      renderer.drawTextureRegion(this.window.spikeIcon, x + (width - this.window.spikeIcon.getWidth() * 2) + this.window.spikeIcon.getWidth() - 2, y, this.window.spikeIcon.getWidth(), this.window.spikeIcon.getHeight(), this.window.spikeIcon.getWidth(), 0, -this.window.spikeIcon.getWidth(), this.window.spikeIcon.getHeight());
      // The plate is centered in the span between the spikes: width 1250, spike 100 and plate 300
      // give x + 475.
      renderer.drawTexture(this.window.titleBgIcon, x + (width - this.window.spikeIcon.getWidth() * 2 - this.window.titleBgIcon.getWidth()) / 2 + this.window.spikeIcon.getWidth(), y);
      renderer.drawTexture(this.window.titleFontIcon, x + (width - this.window.spikeIcon.getWidth() * 2 - this.window.titleBgIcon.getWidth()) / 2 + this.window.spikeIcon.getWidth() + (this.window.titleBgIcon.getWidth() - this.window.titleFontIcon.getWidth()) / 2, y);
   }
}
