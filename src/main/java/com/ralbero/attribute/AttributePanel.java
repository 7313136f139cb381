/*
 * Lays out the equipment attribute column and adds action buttons for the shown item. onInit loads
 * the two textures that the painters and release use. It then stacks a slots panel, an attribute
 * strip painted by ItemEntryPainter and a button strip painted by BagImagePainter. showItem fills
 * the button strip, whose handlers reach back through the package-visible fields.
 */
package com.ralbero.attribute;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class AttributePanel extends Container
{

    EquipItem item;
    private Container scrollPanel;
    Texture bgImage;
    Texture buttonImage;
    EquipWindow host;

    public AttributePanel(EquipWindow popup)
    {
        super();
        scrollPanel = new Container();
        bgImage = null;
        buttonImage = null;
        host = popup;
    }

    /**
     * Disposes the two textures loaded by onInit.
     */
    @Override
    public final void release()
    {
        bgImage.dispose();
        buttonImage.dispose();
    }

    /**
     * An item that is not the player's own clears the button strip. The player's state-1 item
     * changes nothing, and only the state-0 item gets buttons.
     */
    public final void showItem(EquipItem item1)
    {
        item = item1;
        if(item.getItemId() != GameManager.getInstance().getPlayerStats().getPlayer().getUnitId())
        {
            scrollPanel.reset();
        } else
        {
            if(item.getState() == 1)
                return;
            if(item.getState() == 0)
            {
                ActionButton button = new ActionButton();
                button.setBounds(10, 15, 170, 60);
                button.setText("\u5168\u90E8\u5C5E\u6027");
                button.setHandler(new AttributeClickHandler(this));
                scrollPanel.addChild(button);
                // The second button is right-aligned: in a strip 400 wide it starts at x 270 and
                // ends at the edge.
                int i = scrollPanel.getWidth() - 130;
                ActionButton button1 = new ActionButton();
                button1.setBounds(i, 15, 130, 60);
                button1.setText("\u80CC\u5305");
                button1.setHandler(new BagClickHandler(this));
                // The button is built on each call but added only while the host window reports
                // keep-open.
                if(host.isKeepOpen())
                    scrollPanel.addChild(button1);
            }
        }
    }

    public final void onInit()
    {
        bgImage = DefaultPlatform.getDefault().createImage("/images/ui/attribute/attributesbg.png");
        buttonImage = DefaultPlatform.getDefault().createImage("/images/ui/attribute/buttonbg.png");
        // All three children are 35 pixels narrower than the panel.
        int i = super.getWidth() - 35;
        EquipSlotsPanel slotsPanel = new EquipSlotsPanel();
        slotsPanel.setBounds(0, 0, i, 400);
        super.addChild(slotsPanel);
        slotsPanel.init();
        // Each child starts where the previous one ends, and the height is read after init. With a
        // slots panel 400 tall, the attribute strip sits at y 400 and the button strip at y 490.
        int j = 0 + slotsPanel.getHeight();
        Container container = new Container();
        container.setBounds(0, j, i, 90);
        container.setForceRedraw(true);
        container.setBackground(new ItemEntryPainter(this));
        super.addChild(container);
        int k = j + container.getHeight();
        scrollPanel.setBounds(0, k, i, 90);
        scrollPanel.setBackground(new BagImagePainter(this));
        super.addChild(scrollPanel);
    }
}
