/*
 * Paints the unit's icon in the middle of the hunting ring. It takes the SlotTable from the
 * container's user data and loads the icon by the unit's class index. The icon is drawn
 * horizontally centered, with its bottom 40 pixels above the container's bottom edge.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HuntHeroIconRenderer implements ItemPainter {

    final LifeHuntingPanel panel;

    HuntHeroIconRenderer(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void paintItem(Renderer renderer, int offsetx, int offsety, int width, int height,
                                boolean focused, Container container) {
        final Texture image;
        SlotTable hunt = (SlotTable) container.getUserData();
        renderer.saveClip();
        // The clip is widened to a 1000x1000 area from the origin so a large icon is not cut to
        // the container. The saved clip is restored after drawing.
        renderer.setClip(0, 0, 1000, 1000);

        // Both branches load the same image and draw it at the same place, so the unit type does
        // not change the result.
        if (hunt.getUnit().getUnitType() == 1) {
            image = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", hunt.getUnit().getClassIndex(), 888888);
            renderer.drawImage(image, offsetx + (width - image.getWidth()) / 2, offsety + height - image.getHeight() - 40);

        } else {
            image = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", hunt.getUnit().getClassIndex(), 888888);
            renderer.drawImage(image, offsetx + (width - image.getWidth()) / 2, offsety + height - image.getHeight() - 40);

        }
        renderer.restoreClip();
    }
}
