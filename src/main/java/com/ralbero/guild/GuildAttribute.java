/*
 * Holds the values that describe one guild attribute, read and written through plain accessors.
 * The name is kept twice, as a String and as the platform text object nameText, and setName
 * updates both together. GuildBuilding finds these objects by type and calls clear or
 * clearNameText on each one it removes from its list.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class GuildAttribute {

    private byte type;
    private short level;
    private String name;
    private String ownerTitle;
    private short requiredLevel;
    private int contributionCost;
    private int ghostMoneyCost;
    private String message;
    /**
     * Created once per object with empty text and never replaced, so getNameText returns the same
     * object for the object's whole life; only setName changes its text.
     */
    private Cursor nameText = DefaultPlatform.getDefault().createText("");

    public final Cursor getNameText() {
        return this.nameText;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setContributionCost(int contributionCost) {
        this.contributionCost = contributionCost;
    }

    public final void setName(String name) {
        this.name = name;
        // Reads back the field just assigned, so nameText always shows what getName returns.
        this.nameText.setText(this.name);
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    /**
     * Does exactly what clearNameText does; none of the stored values is reset.
     */
    public final void clear() {
        this.clearNameText();
    }

    public final void setGhostMoneyCost(int ghostMoneyCost) {
        this.ghostMoneyCost = ghostMoneyCost;
    }

    public final void setOwnerTitle(String ownerTitle) {
        this.ownerTitle = ownerTitle;
    }

    public final void setRequiredLevel(short requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    /**
     * Releases nameText but keeps the reference, so getNameText still returns the released object
     * afterwards.
     */
    public final void clearNameText() {
        this.nameText.release();
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final byte getType() {
        return this.type;
    }

    public final short getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOwnerTitle() {
        return this.ownerTitle;
    }

    public final short getRequiredLevel() {
        return this.requiredLevel;
    }

    public final int getContributionCost() {
        return this.contributionCost;
    }

    public final int getGhostMoneyCost() {
        return this.ghostMoneyCost;
    }

    public final String getMessage() {
        return this.message;
    }
}
