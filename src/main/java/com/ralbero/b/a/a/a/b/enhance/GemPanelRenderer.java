/*
 * Paints GemPanel's background, a player site with the class body icon and combat power, the
 * selected attributes and a divider line. On the first paint it also asks the panel to lay out its
 * three button groups. Layout positions are passed relative to x and y because children use panel
 * coordinates, while drawing uses absolute ones.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class GemPanelRenderer implements ItemPainter {
    final GemPanel owner;

    GemPanelRenderer(GemPanel panel) {
        owner = panel;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean pressed, Container container) {
        renderer.drawImage(UpgradeIcons.getInstance().getPanelBackground(), x, y);
        int siteX = x + 130;
        int siteY = y + 350;
        renderer.drawImage(UpgradeIcons.getInstance().getPlayerSite(), siteX, siteY);
        Texture bodyIcon = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex(), 888888);
        // The body icon is centered across the site, and its bottom edge sits 35 px below the
        // site's top.
        renderer.drawImage(bodyIcon, (UpgradeIcons.getInstance().getPlayerSite().getWidth() - bodyIcon.getWidth()) / 2 + siteX, siteY + 35 - bodyIcon.getHeight());
        Cursor powerText = ResourceCache.getInstance().loadPage(" \u6218\u6597\u529b:" + GameManager.getInstance().getPlayerStats().getCombatPower() + " ");
        renderer.drawText(powerText, 16774656, 0, FrameRenderer.centerTextX(renderer, powerText, siteX, UpgradeIcons.getInstance().getPlayerSite().getWidth()), UpgradeIcons.getInstance().getPlayerSite().getHeight() + siteY + 10, Alignment.LEFT);
        if(!owner.attrsLaidOut) {
            // The attribute columns center on the site's middle and start 350 px above the site's
            // bottom edge.
            owner.layoutAttributeSlots(UpgradeIcons.getInstance().getPlayerSite().getWidth() / 2 + siteX - x, UpgradeIcons.getInstance().getPlayerSite().getHeight() + siteY - y);
            owner.attrsLaidOut = true;
        }
        int materialX = x + 500;
        int materialY = y + 100;
        Texture materialBg = UpgradeIcons.getInstance().getSpecialMaterialBg();
        if(!owner.gemsLaidOut) {
            owner.layoutSpecialMaterial(materialX - x, materialY - y);
            owner.gemsLaidOut = true;
        }

        // The attribute box starts 10 px inside the material background's right edge. The line
        // hangs from the material's horizontal center, 10 px above its bottom. The gem columns
        // start 40 px right of the line, at its bottom.
        owner.drawSelectedAttributes(renderer, materialBg.getWidth() + materialX - 10, materialY + 10);
        int lineY = materialY + (materialBg.getHeight() - 10);
        int lineX = materialX + materialBg.getWidth() / 2;
        renderer.drawImage(owner.lineImage, lineX, lineY);
        if(!owner.slotsLaidOut) {
            owner.layoutGemSlots(lineX - x + 40, lineY + owner.lineImage.getHeight() - y);
            owner.slotsLaidOut = true;
        }
    }
}
