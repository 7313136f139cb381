/*
 * Paints the battle info box from the owning panel's textures: the banner at the item origin, the
 * current battle state text 17 pixels down and 8 in, and the time icon 8 below the top,
 * right-aligned 8 pixels from the right edge.
 */
package com.ralbero.autofight;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BattleInfoPanelRenderer implements ItemPainter {
   final BattleInfoPanel panel;

   BattleInfoPanelRenderer(BattleInfoPanel infoPanel) {
      this.panel = infoPanel;
   }

   @Override
   public final void paintItem(Renderer r, int x, int y, int width, int height, boolean selected, Container container) {
      int top = y + 8;
      r.drawImage(this.panel.bannerImage, x, y);
      int pos = top + 9;
      r.drawText(GameManager.getInstance().getState().getStateText(), -1, 0, x + 8, pos, Alignment.LEFT);
      // pos is reused here as an x coordinate; for width 118 and a 20 pixel wide icon it is x +
      // 90.
      pos = x + width - this.panel.timeIcon.getWidth() - 8;
      r.drawImage(this.panel.timeIcon, pos, top);
   }
}
