/*
 * Paints AttributePanel's attribute strip: the strip texture stretched over the cell, then the
 * attributes of the first item in AttributeManager. That first item is the player's entry that the
 * full refresh reply puts at index 0. Its attributes are drawn in the size 22 font, and the
 * caller's font is restored afterwards.
 */
package com.ralbero.attribute;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

import java.util.Vector;

final class ItemEntryPainter
    implements ItemPainter
{

    final AttributePanel panel;

    ItemEntryPainter(AttributePanel attributepopup)
    {
        super();
        panel = attributepopup;
    }

    @Override
    public final void paintItem(Renderer renderer, int i, int j, int k, int l, boolean flag,
            Container container)
    {
        renderer.drawTexture(panel.bgImage, i, j, k, l, 0, 0, panel.bgImage.getWidth(), panel.bgImage.getHeight());
        // With no items, only the background is drawn.
        if(AttributeManager.getInstance().getItems().size() == 0)
            return;
        Vector vector = ((EquipItem)AttributeManager.getInstance().getItems().get(0)).getAttributes();
        Font font = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        int k1 = j + 20;
        int l1 = i + 15;
        // three attributes per line
        for(int i2 = 0; i2 < vector.size(); i2++)
        {
            // x advances by draw's return value plus 10. After every third row, x resets and y
            // drops by one line height plus 10.
            l1 += ((AttributeRow)vector.get(i2)).draw(renderer, l1, k1) + 10;
            // Rows 80, 60 and 70 wide, starting at x i+15, move x to i+105, i+175 and i+255; index
            // 2 then resets x to i+15 for the next line.
            if(i2 % 3 == 2)
            {
                l1 = i + 15;
                k1 += renderer.getFont().getLineHeight() + 10;
            }
        }

        renderer.setFont(font);
    }
}
