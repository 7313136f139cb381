/*
 * One cell of an EquipSlotSet: a background chosen by visual id, an optional equipment card and
 * the position where it was last drawn. draw records x and y, so getX and getY report the last
 * paint position, which is 0 before any paint.
 */
package com.ralbero.equip.slot;

import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class SlotEntry {
    private EquipmentCard sprite;
    private int x;
    private int y;
    private ItemCard slotSet;
    private short visualId;
    private byte slotType;

    SlotEntry(byte slotType, short visualId) {
        super();
        this.slotSet = null;
        this.visualId = visualId;
        this.slotType = slotType;
    }

    public final EquipmentCard getItem() {
        return this.sprite;
    }

    public final void setItem(EquipmentCard sprite) {
        this.sprite = sprite;
    }

    public final void draw(Renderer renderer, int x, int y) {
        this.x = x;
        this.y = y;
        // The icon is centred on the background. A background 60 wide with an icon 40 wide puts
        // the icon 10 pixels in.
        Texture background = EquipmentCard.getBackground(this.visualId);
        renderer.drawTexture(background, x, y);
        if(this.sprite != null) {
            renderer.drawTexture(this.sprite.getIcon(), x + (background.getWidth() - this.sprite.getIconWidth()) / 2, y + (background.getHeight() - this.sprite.getIconHeight()) / 2);
        }
    }

    public final short getVisualId() {
        return this.visualId;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /**
     * The card is refreshed before the reference is dropped, so the cell is empty afterwards.
     */
    public final void release() {
        if(this.sprite != null) {
            this.sprite.refresh();
        }

        this.sprite = null;
        if(this.slotSet != null) {
            this.slotSet.refresh();
        }

        this.slotSet = null;
    }
}
