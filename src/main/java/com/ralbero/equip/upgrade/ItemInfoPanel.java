/*
 * Container that shows one item. buildLayout adds a header, a vertical scroll panel and an advance
 * strip, stacked top to bottom. The scroll panel holds a content container that ContentSizer sizes
 * on its first paint. The painters read item and iconBackground directly through package access.
 * buildLayout reads this panel's width and height, so they must be set before it runs. release
 * disposes the icon texture.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class ItemInfoPanel extends Container {
    private Font font;
    Texture iconBackground;
    ItemCard item;

    public ItemInfoPanel(ItemCard item) {
        this.font = null;
        this.iconBackground = null;
        this.font = GameResources.fontSize30;
        // This texture is shared by ItemHeaderRenderer through the package-private field and
        // disposed in release.
        this.iconBackground = DefaultPlatform.getDefault().loadTexture("/images/fw/item_icon_bg.png");
        this.item = item;
        super.setFont(this.font);
    }

    @Override
    public final void release() {
        this.iconBackground.dispose();
    }

    public final void buildLayout() {
        ScrollPanel scrollPanel;
        int advanceY;
        Container container = new Container();
        int width = super.getWidth() - 50;
        int header = 70;
        // The header is 70 pixels tall for qualities 0 to 4 and 40 otherwise, plus 30 when a
        // required level is present.
        if(this.item.getQuality() != 0 && this.item.getQuality() != 1 && this.item.getQuality() != 2 && this.item.getQuality() != 3 && this.item.getQuality() != 4) {
            header = 40;
        } 

        if(this.item.getRequiredLevel() >= 0) {
            header += 30;
        } 

        container.setBounds(25, 30, width, header);
        container.setPainter(new ItemHeaderRenderer(this));
        super.addChild(container);
        scrollPanel = new ScrollPanel();
        // The scroll panel starts 32 pixels below the header's height. It leaves 60 pixels for the
        // strip, so a header of 100 puts its top at 132 and makes it the panel height minus 192
        // tall.
        advanceY = container.getHeight() + 2 + 30;
        scrollPanel.setBounds(15, advanceY, super.getWidth() - 20, super.getHeight() - advanceY - 60);
        scrollPanel.setDirection(((byte)1));
        super.addChild(scrollPanel);
        advanceY += scrollPanel.getHeight();
        container = new Container();
        // The strip starts right where the scroll panel ends.
        container.setBounds(15, advanceY, scrollPanel.getWidth(), 60);
        container.setPainter(new AdvanceIconRenderer(this));
        super.addChild(container);
        header = scrollPanel.getWidth();
        container = new Container();
        // The content starts 0 tall and 8 narrower than the scroll panel. ContentSizer sets its
        // real height on the first paint.
        container.setBounds(0, 0, header - 8, 0);
        scrollPanel.addChild(container);
        container.setPainter(new ContentSizer(this, scrollPanel, container));
    }
}
