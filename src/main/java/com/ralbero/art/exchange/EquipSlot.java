/*
 * Holds one equipment slot's state: its type and the colour derived from it, its slot index, the
 * equipped item, the selected flag and the matching textures. setSelected swaps texture sets. A
 * selected slot loads a container background and a scroll background named after slotIndex, while
 * an unselected slot loads a lock icon. Because the file names use slotIndex, setSlotIndex has to
 * run before setSelected. release frees the textures and the equipped item.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class EquipSlot {
    private Texture containerBg;
    private Texture scrollBg;
    private Texture lockIcon;
    private byte slotType;
    private ItemInfo equipped;
    private byte slotIndex;
    /**
     * Starts at 0xFFFFFF until setType assigns a colour.
     */
    private int color = 0xFFFFFF;
    private boolean selected = false;

    public final int getColor() {
        return this.color;
    }

    public final void setType(byte type) {
        this.slotType = type;

        // Types 0 to 5 each map to a fixed 0xRRGGBB value, and any other type gets 0xFFCCFF. Each
        // sum is plain byte packing; for example, type 1 gives 0x005C11.
        switch (slotType) {
            case 0:
                color = 0x6E480C;
                break;
            case 1:
                color = 0x00 * 0x10000 + 0x5C * 0x100 + 0x11;
                break;
            case 2:
                color = 0x62 * 0x10000 + 0x01 * 0x100 + 0x08;
                break;
            case 3:
                color = 0x39 * 0x10000 + 0x23 * 0x100 + 0x88;
                break;
            case 4:
                color = 0x00 * 0x10000 + 0x5A * 0x100 + 0x99;
                break;
            case 5:
                color = 0x24 * 0x10000 + 0x14 * 0x100 + 0xD5;
                break;
            default:
                color = 0xFF * 0x10000 + 0xCC * 0x100 + 0xFF;
        }
    }

    public final void setEquipped(ItemInfo equipped) {
        this.equipped = equipped;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;

        // The old backgrounds are disposed on every call, whichever way the flag goes, so only the
        // set that matches the new state stays loaded.
        if (containerBg != null) {
            containerBg.dispose();
            containerBg = null;
        }
        if (scrollBg != null) {
            scrollBg.dispose();
            scrollBg = null;
        }

        if (this.selected) {
            containerBg = DefaultPlatform.getDefault().loadTexture(
                    "/images/ui/sixArt/equipContainerBg_" + slotIndex + ".png");
            scrollBg = DefaultPlatform.getDefault().loadTexture(
                    "/images/ui/sixArt/equipContainerScrolBg_" + slotIndex + ".png");
        } else {
            // The lock icon is replaced only on the unselected path. Selecting a slot leaves any
            // earlier lock icon loaded until release.
            if (lockIcon != null) {
                lockIcon.dispose();
                lockIcon = null;
            }
            lockIcon = DefaultPlatform.getDefault().loadTexture(
                    "/images/ui/sixArt/sixArtIconLock_" + slotIndex + ".png");
        }
    }

    public final Texture getLockIcon() {
        return this.lockIcon;
    }

    public final void setSlotIndex(byte index) {
        this.slotIndex = index;
    }

    public final Texture getContainerBg() {
        return this.containerBg;
    }

    public final Texture getScrollBg() {
        return this.scrollBg;
    }

    public final byte getType() {
        return this.slotType;
    }

    public final ItemInfo getEquipped() {
        return this.equipped;
    }

    public final byte getSlotIndex() {
        return this.slotIndex;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void release() {
        // Backgrounds exist only after setSelected(true), so the flag decides whether to dispose
        // them. No null check is made, so they must have been loaded.
        if (selected) {
            containerBg.dispose();
            containerBg = null;
            scrollBg.dispose();
            scrollBg = null;
        }

        // The equipped item is released together with the slot, so the slot owns it.
        if (equipped != null) {
            equipped.release();
            equipped = null;
        }

        if (lockIcon != null) {
            lockIcon.dispose();
            lockIcon = null;
        }
    }
}
