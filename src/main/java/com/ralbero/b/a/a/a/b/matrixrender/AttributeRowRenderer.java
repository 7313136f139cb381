/*
 * Paints one row of a list. It first delegates to the owner's resourceLoader painter for the base,
 * then stretches a frame background that starts 40 px right of and 5 px below the item's origin.
 * When a ShortcutSlot is attached, it adds a word background holding the name and level labels
 * centred on one line, an optional VIP label and team-lead icon on a second line, and a slot-group
 * image centred near the bottom. The font is switched to fontSize20 and restored only inside the
 * rowData branch.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

final class AttributeRowRenderer implements ItemPainter
{
    final TeamRoomScreen owner;
    /**
     * May be null, in which case only the base item and the empty frame are painted.
     */
    private final ShortcutSlot rowData;
    
    AttributeRowRenderer(final TeamRoomScreen owner, final ShortcutSlot rowData) {
        this.owner = owner;
        this.rowData = rowData;
    }
    
    @Override
    public final void paintItem(final Renderer renderer, final int n, final int n2, final int n3, final int n4, final boolean b, final Container container) {
        this.owner.resourceLoader.paintItem(renderer, n, n2, n3, n4, b, container);
        final int n5 = n + 40;
        final int n6 = n2 + 5;
        // The frame is a fixed 295 px wide and the row height minus 5 tall, sampling the whole
        // source texture.
        renderer.drawImage(this.owner.frameBgImage, n5, n6, 295, n4 - 5, 0, 0, this.owner.frameBgImage.getWidth(), this.owner.frameBgImage.getHeight());
        if (this.rowData != null) {
            final int n7 = n5 + 20;
            final int n8 = n6 + 15;
            renderer.drawImage(this.owner.wordBgImage, n7, n8, 270, 70, 0, 0, this.owner.wordBgImage.getWidth(), this.owner.wordBgImage.getHeight());
            final Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // Centres "name + 10 px gap + level" in the 270 px word background. For example, a
            // name 80 wide and a level 40 wide give (270 - 80 - 10 - 40) / 2 = 70, so the name
            // starts at n7 + 70.
            final int i = n7 + (270 - this.rowData.getNameLabel().getWidth() - 10 - this.rowData.getLevelLabel().getWidth()) / 2;
            final int n9 = n8 + 20;
            renderer.drawText(16185080, this.rowData.getNameLabel(), i, n9);
            // n10 is now the level label's x; the second line reuses it as a cursor.
            int n10 = i + (this.rowData.getNameLabel().getWidth() + 10);
            renderer.drawText(16185080, this.rowData.getLevelLabel(), n10, n9);
            // The second line sits one line height minus 5 below the first.
            int n11 = n9 + (renderer.getFont().getLineHeight() - 5);
            if (this.rowData.getVipLevel() != 0) {
                // n12 works out to i, so the VIP label is left-aligned under the name; n10 then
                // moves past the VIP label plus 10 px so the icon follows it.
                final int n12 = n10 - (this.rowData.getNameLabel().getWidth() + 10);
                renderer.drawText(16185080, GameDisplayUtils.getVipLabel(this.rowData.getVipLevel()), n12, n11);
                n10 = n12 + (GameDisplayUtils.getVipLabel(this.rowData.getVipLevel()).getWidth() + 10);
            }
            if (this.rowData.isVisible()) {
                final Texture teamLeadIcon = this.owner.teamLeadIcon;
                // The icon rises 5 px from the second line. When the VIP level is 0, it takes the
                // level label's x.
                n11 -= 5;
                renderer.drawImage(teamLeadIcon, n10, n11);
            }
            final Texture image = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", this.rowData.getSlotGroup(), 888888);
            // Horizontally centred in the whole item, with its bottom 30 px above the item's
            // bottom edge.
            renderer.drawImage(image, (n3 - image.getWidth()) / 2 + n, n2 + n4 - image.getHeight() - 30);
            // Restores the font saved before the labels were drawn.
            renderer.setFont(font);
        }
    }
}
