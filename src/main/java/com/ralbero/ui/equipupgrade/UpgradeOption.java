/*
 * Holds one upgrade option as UpgradePacketHandler reads it, in the order id, name, type, value,
 * description. UpgradeItemRenderer reads type, id and value for the craft check and draws the name
 * and description.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.Cursor;
import com.ralbero.cache.ResourceCache;

/**
 * POJO describing one row in the equipment-upgrade option list.
 */
public final class UpgradeOption {
	private byte type;

	private int id;

	private String name;

	private int value;

	private String description;

	public final byte getType() {
		return type;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getId() {
		return id;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getName() {
		return name;
	}

	public final int getValue() {
		return value;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * Each call asks ResourceCache for a text object built from the stored string instead of
	 * keeping one in this object.
	 */
	public final Cursor getNameImage() {
		return ResourceCache.getInstance().loadPage(name);
	}

	/**
	 * @return {@link #description} as a text object.
	 */
	public final Cursor getDescriptionImage() {
		return ResourceCache.getInstance().loadPage(description);
	}
}
