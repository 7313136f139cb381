/*
 * Paints the rules window body: the rules heading in the larger font, inset 10 pixels, then the
 * shared state's label drawn in a box 40 pixels lower. The box is the painted size minus 58 by 70,
 * so the 455 by 300 container that RuleWindow creates gives a box of 397 by 230.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class RuleDrawer implements ItemPainter {
   final RuleWindow owner;

   RuleDrawer(RuleWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      int i = x + 10;
      int j = y + 10;
      Font font = renderer.getFont();
      renderer.setFont(GameResources.fontSize30);
      renderer.drawText(this.owner.rules, 16777215, 0, i, j, Alignment.LEFT);
      renderer.setFont(GameResources.fontSize22);
      renderer.drawTextInRect(16777215, RendezvousManager.getInstance().getState().getLabel(), Rect.obtainAt(i, j + 40, width - 58, height - 70), Alignment.LEFT);
      // restore the font that was active before painting
      renderer.setFont(font);
   }
}
