/*
 * Paints one cell of the bag grid. userData holds an index into UpgradeItemList, which is read
 * again on every paint, so the cell shows whichever slot sits at that index now. Cells past the
 * end of the list draw nothing. In materials-only mode, cells whose item's sub type is not 6 also
 * draw nothing.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class ItemCellRenderer
  implements ButtonPainter
{
  final UpgradePanel panel;

  ItemCellRenderer(UpgradePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor ctx, int x, int y, int width, int height, boolean selected, Object userData, ActionButton button)
  {
	    int index = ((Integer)userData).intValue();
	    // Cells are created for the list size at the time the grid is built, so a list that has
	    // since shrunk leaves trailing cells with no slot.
	    if (index > UpgradeItemList.getInstance().getItems().size() - 1)
	      return;
	    UpgradeSlot slot = (UpgradeSlot)UpgradeItemList.getInstance().getItems().elementAt(index);

	    if ((this.panel.restrictToMaterials) && (slot.getItem().getSubType() != 6)) {
	    	return;
	    }
	    renderer.drawImage(this.panel.slotBg, x, y);
	    if (slot.getRemaining() == 0)
	    {
	      // The icon is centred in the cell, and the boolean passed is true only when no uses
	      // remain.
	      slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, true, 100);
	    }
	    else
	    {
	      slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, false, 100);
	    }
	    // The button's id is overwritten with the item's getDuration() on each paint.
	    button.setId(slot.getItem().getDuration());

	    // The remaining count is right-aligned 3 px inside the cell, one line height above the bottom,
	    // in a different colour when it is zero.
	    Cursor countText = ResourceCache.getInstance().loadPage(String.valueOf(slot.getRemaining()));
	    // The caller's font is saved here and restored at the end, so the cell's font changes do
	    // not leak into later painting.
	    Font oldFont = renderer.getFont();
	    renderer.setFont(GameResources.fontSize22);
	    if (slot.getRemaining() == 0)
	    {
	      renderer.drawText(countText, 16711680, 0, x + width - renderer.getFont().measureText(countText.getText()) - 3, y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
	    }
	    else {
	      renderer.drawText(countText, 16777215, 0, x + width - renderer.getFont().measureText(countText.getText()) - 3, y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
	    }

	    if (!this.panel.restrictToMaterials)
	    {
	      renderer.setFont(GameResources.fontSize18);
	      // The name is padded with a space on each side, centred along the top edge and coloured
	      // by item quality.
	      Cursor text = ResourceCache.getInstance().loadPage(" " + slot.getItem().getName() + " ");

	      renderer.drawText(text, 
	        GameDisplayUtils.getStatColor(slot.getItem().getQuality()), 0, 
	        FrameRenderer.centerTextX(renderer, text, x, width), y + 2, Alignment.LEFT);
	    }

	    renderer.setFont(oldFont);
  }
}
