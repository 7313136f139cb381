/*
 * Builds a container of eight 80x80 slot buttons in two columns, each with its own SlotPainter and
 * SlotClickListener for one slot type. It also loads the four textures that AttributePanelPainter
 * draws in the middle. init needs the panel's width already set, because the right column is
 * placed from getWidth. release disposes the textures, which exist only after init.
 */
package com.ralbero.attribute;

import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class EquipSlotsPanel extends Container {

    /**
     * Package-private so AttributePanelPainter can read these textures directly.
     */
    Texture levelBackground;
    Texture footlight;//人物底下的光慢
    Texture battlePointBg;//战斗力栏的底板
    Texture battlePointIcon;// 战斗力图标

    private void addSlot(int x, int y, byte slot) {
        ActionButton button = new ActionButton();
        button.setBounds(x, y, 80, 80);
        button.setButtonPainter(new SlotPainter(this, slot));
        button.setHandler(new SlotClickListener(this, slot));
        super.addChild(button);
    }

    @Override
    public final void release() {
        super.release();
        levelBackground.dispose();
        footlight.dispose();
        battlePointIcon.dispose();
        battlePointBg.dispose();
    }

    public final void init() {
        levelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/attribute/lvbg.png");
        
        footlight = DefaultPlatform.getDefault().loadTexture("/images/ui/attribute/footlight01.png");
        
        battlePointBg = DefaultPlatform.getDefault().loadTexture("/images/ui/attribute/battlepointbg.png");

       battlePointIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/attribute/battlepoint.png");
     
        super.setPainter(new AttributePanelPainter(this));

        int left = 30;
        // The right column is the width minus a 30 px margin and the 80 px button width; a 620 px
        // panel gives x 510. Rows are 90 px apart: 80 px buttons and a 10 px gap.
        int right = super.getWidth() - 30 - 80;
        addSlot(left, 50, EquipmentCard.QUALITY_NORMAL);
        addSlot(right, 50, EquipmentCard.QUALITY_RARE);
        addSlot(left, 140, EquipmentCard.QUALITY_FINE);
        addSlot(right, 140, EquipmentCard.QUALITY_EPIC);
        addSlot(left, 230, EquipmentCard.QUALITY_MYTH);
        addSlot(right, 230, EquipmentCard.QUALITY_RELIC);
        addSlot(left, 320, EquipmentCard.QUALITY_LEGEND);
        addSlot(right, 320, EquipmentCard.QUALITY_SUPREME);
    }
}
