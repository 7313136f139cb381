/*
 * Draws the title of the type at the stored index in the 22-size font, then restores the previous
 * font. It sets the painted container to the text's height and calls updateBounds on RewardPanel's
 * scroll panel, so the scroll range matches the text.
 */
package com.ralbero.reward.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class CountLabelPainter implements ItemPainter
{
  private final int itemIndex;
  
  CountLabelPainter(RewardPanel param, int _itemIndex)
  {
    this.page = param;
    this.itemIndex = _itemIndex;
  }
  
  @Override
  public final void paintItem(Renderer r, int x, int y, int w, int h, boolean _b, Container container)
  {
    Font f = r.getFont();
    
    r.setFont(GameResources.fontSize22);
    

    int height = r.drawWrappedText(16777215, TaskStore.getInstance().getType(itemIndex).getTitleSprite(), x, y + 5, w, Alignment.LEFT);
    r.setFont(f);
    container.setBounds(5, 5, page.contentPanel2.getWidth() - 15, height);
    page.contentPanel2.updateBounds();
  }
  

  final RewardPanel page;
}
