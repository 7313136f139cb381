/*
 * Draws the prize description for the stored slot in the 22-size font. It then sets the painted
 * container's height to the height the text took and calls updateBounds on the claim page's scroll
 * panel, so the scroll range follows the text.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClaimItemPainter implements ItemPainter
{
  private final int index;
  
  ClaimItemPainter(ClaimPage param, int _index)
  {
    this.page = param;
    this.index = _index;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    Font f = r.getFont();
    
    r.setFont(GameResources.fontSize22);
    

    int height = r.drawWrappedText(16777215, TaskStore.getInstance().getPrize(index).getDescriptionSprite(), x, y + 5, w, Alignment.LEFT);
    // Restoring the saved font keeps the size change from leaking into later painting on the same
    // renderer.
    r.setFont(f);
    container.setBounds(5, 5, page.contentPanel3.getWidth() - 15, height);
    page.contentPanel3.updateBounds();
  }
  

  final ClaimPage page;
}
