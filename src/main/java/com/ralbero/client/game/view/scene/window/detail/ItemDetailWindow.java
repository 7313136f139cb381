package com.ralbero.client.game.view.scene.window.detail;

import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.equip.upgrade.ItemInfoPanel;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Detail view of a bag item that is opened instead of used (category 2): the item's info panel in
 * a centred window. BagActionHandler names the bag slot by its type with show, then starts it.
 */
public final class ItemDetailWindow extends AnimatedScreen {
    private static ItemDetailWindow instance;
    private short slotType;

    public static ItemDetailWindow getInstance() {
        if (instance == null) {
            instance = new ItemDetailWindow();
        }
        return instance;
    }

    public final void show(short slotType) {
        this.slotType = slotType;
    }

    @Override
    public final void onInit() {
        ItemCard item = SlotRegistry.getInstance().findSlotByType(slotType).getItem();
        super.setTitle(item.getName());
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 480) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 530) / 2, 480, 530);
        super.setCloseOnMiss(true);
        ItemInfoPanel infoPanel = new ItemInfoPanel(item);
        infoPanel.setBounds(0, 0, 470, 480);
        super.getContentArea().addChild(infoPanel);
        infoPanel.buildLayout();
    }

    @Override
    public final void cancel() {
        instance = null;
    }
}
