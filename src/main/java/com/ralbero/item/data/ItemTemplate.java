package com.ralbero.item.data;

/**
 * Plain data holder for one item template: id, stack size, name, level range and quality. Each
 * field is set and read through its own accessor. ItemRegistry keys templates by getTemplateId.
 */
public final class ItemTemplate {
    private int templateId;
    private int stackSize;
    private String name;
    private short minLevel;
    private short maxLevel;
    private short quality;

    public final short getQuality() {
        return this.quality;
    }

    public final void setTemplateId(int id) {
        this.templateId = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQuality(short quality) {
        this.quality = quality;
    }

    public final int getTemplateId() {
        return this.templateId;
    }

    /**
     * The value given is stored as the stack size that getStackSize returns.
     */
    public final void setStackSize(int itemIndex) {
        this.stackSize = itemIndex;
    }

    /**
     * The value given is stored as the minimum level that getMinLevel returns.
     */
    public final void setMinLevel(short slotId) {
        this.minLevel = slotId;
    }

    public final int getStackSize() {
        return this.stackSize;
    }

    public final void setMaxLevel(short maxLevel) {
        this.maxLevel = maxLevel;
    }

    public final String getName() {
        return this.name;
    }

    public final short getMinLevel() {
        return this.minLevel;
    }

    public final short getMaxLevel() {
        return this.maxLevel;
    }
}
