/*
 * Paints the TreasurePanel window frame from four textures. The left and right strips are
 * stretched to full height, and the top and bottom strips are stretched across the gap between
 * them. The close-button image is placed at the top of the right strip. The title cursor and byte
 * argument are not used.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class FramePainter implements WindowFramePainter {
  final TreasurePanel owner;
  
  FramePainter(TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void paintWindowFrame(Renderer renderer, Cursor nameText,
				     int x, int y, int width, int height, byte b) {
    renderer.drawTextureRegion(owner.windowLeftBg, x, y, owner.windowLeftBg.getWidth(), height, 0, 0,
                               owner.windowLeftBg.getWidth(), owner.windowLeftBg.getHeight());
    // This is the width left for the top and bottom strips once both side strips are taken off.
    // For example, width 600 with two 40-wide sides leaves 520.
    int contentWidth = width - (owner.windowLeftBg.getWidth() + owner.windowRightBg.getWidth());
    renderer.drawTextureRegion(owner.windowTopBg, x + owner.windowLeftBg.getWidth(), y,
                               contentWidth, owner.windowTopBg.getHeight(), 0, 0,
                               owner.windowTopBg.getWidth(), owner.windowTopBg.getHeight());
    renderer.drawTextureRegion(owner.windowBottomBg, x + owner.windowLeftBg.getWidth(),
                               y + (height - owner.windowBottomBg.getHeight()),
                               contentWidth, owner.windowBottomBg.getHeight(), 0, 0,
                               owner.windowBottomBg.getWidth(), owner.windowBottomBg.getHeight());
    // The y expression subtracts the same term from itself, so the right strip starts at y, level
    // with the left one.
    renderer.drawTextureRegion(owner.windowRightBg, x + owner.windowLeftBg.getWidth() + contentWidth,
                               y + (height - owner.windowBottomBg.getHeight()) - (height - owner.windowBottomBg.getHeight()),
                               owner.windowRightBg.getWidth(), height, 0, 0,
                               owner.windowRightBg.getWidth(), owner.windowRightBg.getHeight());
    // The close button sits at the right strip's left edge, 5 pixels above the frame top.
    renderer.drawImage(owner.windowCloseBtn, x + owner.windowLeftBg.getWidth() + contentWidth,
                       y + (height - owner.windowBottomBg.getHeight()) - (height - owner.windowBottomBg.getHeight()) - 5);
  }
}
