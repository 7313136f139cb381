/*
 * Holds the data for one equipment item, filled in through setters. Once state is set and itemId
 * is non-zero, in either order, it registers one EquipSlotSet for that pair with SlotSetRegistry.
 * lookupInfo later finds the set by the current state and itemId. getIcon chooses the icon source
 * by state, and the attributes vector holds AttributeRow objects that clearAttributes releases.
 */
package com.ralbero.attribute;

import com.ralbero.equip.slot.EquipSlotSet;
import com.ralbero.equip.slot.SlotSetRegistry;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;
import java.util.Vector;

public final class EquipItem {
    private long itemId;

    /**
     * -1 marks the state as not yet set, so reportIfReady waits until setState has been called.
     */
    private byte state = -1;

    private byte category;

    private byte subType;

    private byte iconType;

    private short tier;

    private short stars;

    private String name;

    private int quantity;

    private int quality;

    private int iconId;

    private Vector attributes = new Vector();

    /**
     * Limits registration to once per object; later changes to state or itemId are not registered
     * again.
     */
    private boolean reported = false;

    private int power;

    private void reportIfReady() {
        // Called from both setState and setItemId, so registration happens when whichever of the
        // two arrives last completes the pair.
        if (state != -1 && itemId != 0 && !reported) {
            SlotSetRegistry.getInstance().addSet(new EquipSlotSet(state, itemId));
            reported = true;
        }
    }

    public final Vector getAttributes() {
        return attributes;
    }

    public final void setIconType(byte type) {
        iconType = type;
    }

    public final void setPower(int value) {
        power = value;
    }

    public final void setItemId(long value) {
        itemId = value;
        reportIfReady();
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setStars(short value) {
        stars = value;
    }

    public final EquipSlotSet lookupInfo() {
        return SlotSetRegistry.getInstance().findSet(state, itemId);
    }

    public final void setSubType(byte subType) {
        this.subType = subType;
    }

    public final void setQuality(int type) {
        quality = type;
        // A quality of 0 is stored as 1, so this setter never leaves quality at 0.
        if (type == 0) {
            quality = 1;
        }
    }

    public final void setTier(short tier) {
        this.tier = tier;
    }

    public final Texture getIcon() {
        // State 0 uses iconType as the image index; every other state, including unset -1, uses
        // iconId from the same image set.
        if (state == 0) {
            return ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", iconType, 888888);
        } else {
            return ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", iconId, 888888);
        }
    }

    public final void setCategory(byte type) {
        category = type;
    }

    public final void setQuantity(int value) {
        quantity = value;
    }

    public final long getItemId() {
        return itemId;
    }

    public final void setState(byte value) {
        state = value;
        reportIfReady();
    }

    public final void setIconId(int value) {
        iconId = value;
    }

    public final short getStars() {
        return stars;
    }

    public final int getPower() {
        return power;
    }

    public final String getName() {
        return name;
    }

    public final byte getState() {
        return state;
    }

    /**
     * Clear all attributes.
     */
    public final void clearAttributes() {
        // Removes from the front and releases each row until the vector is empty; every element
        // must be an AttributeRow or the cast fails.
        while (attributes.size() > 0) {
            AttributeRow attrRow = (AttributeRow) attributes.remove(0);
            attrRow.release();
        }
    }
}
