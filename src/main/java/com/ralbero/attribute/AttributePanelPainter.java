/*
 * Paints the panel's central display from the first item in AttributeManager's item list: a
 * footlight texture, the item icon, a level badge showing the star count, and a bar with the power
 * icon and value. When the list is empty it draws only the footlight, level background and bar
 * textures, with no icon or text. The four textures come from the EquipSlotsPanel fields that init
 * loads, so painting must follow init.
 */
package com.ralbero.attribute;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class AttributePanelPainter implements ItemPainter {
    /**
     * The parent panel.
     */
    final EquipSlotsPanel panel;

    AttributePanelPainter(EquipSlotsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        // The item stays null when the list is empty; size is checked first because elementAt(0)
        // on an empty vector throws.
        EquipItem item = null;
        if (AttributeManager.getInstance().getItems().size() > 0) {
            item = (EquipItem) AttributeManager.getInstance().getItems().elementAt(0);
        }
        if (item != null) {

            // draw bg
            renderer.drawTexture(panel.footlight, x + (width - panel.footlight.getWidth()) / 2, y + (height - panel.footlight.getHeight()) / 2 + 10);

            // draw icon
            renderer.drawTexture(item.getIcon(), x + (width - item.getIcon().getWidth()) / 2, y + height - 55 - item.getIcon().getHeight());

            // draw level background
            renderer.drawTexture(panel.levelBackground, x + 30, y + 10);

            // draw level
            Font old = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(0xFFD500, ResourceCache.getInstance().loadPage(String.valueOf(item.getStars()) + "级 "), x + 35, y + 19, width, Alignment.LEFT);
            // The previous font is restored so later drawing on the same renderer is not left at
            // the larger size.
            renderer.setFont(old);

            //draw 战斗力栏的底板
            renderer.drawTexture(panel.battlePointBg, x + (width - panel.battlePointBg.getWidth()) / 2, y + height - 50);
            // x and y are reused as the bar's content origin, 140 px from the left and 47 px above
            // the bottom, which is 3 px below the bar background drawn at height - 50. For
            // example, a 400 px tall area at y 0 gives a background at 350 and an icon at 353.
            x = x + 140;
            y = y + height - 47;
            renderer.drawTexture(panel.battlePointIcon, x, y);
            // The power value sits just right of the icon and is centred on the icon's height,
            // then moved 2 px down.
            renderer.drawText(ResourceCache.getInstance().loadPage(String.valueOf(item.getPower())), 0xFFEA00, 0, x + panel.battlePointIcon.getWidth(), FrameRenderer.centerTextY(renderer, y, panel.battlePointIcon.getHeight()) + 2, Alignment.LEFT);


        } else {
            renderer.drawTexture(panel.footlight, x + (width - panel.footlight.getWidth()) / 2, y + (height - panel.footlight.getHeight()) / 2 + 10);
            // draw level background
            renderer.drawTexture(panel.levelBackground, x + 30, y + 10);

            //draw 战斗力栏的底板
            renderer.drawTexture(panel.battlePointBg, x + (width - panel.battlePointBg.getWidth()) / 2, y + height - 50);
            // The same offsets as in the item branch keep the empty bar in the same place; these
            // values are not used after this draw.
            x = x + 140;
            y = y + height - 47;
            renderer.drawTexture(panel.battlePointIcon, x, y);

        }

    }
}
