/*
 * Holds one guild building's values together with a Vector of GuildAttribute entries.
 * getAttributes hands out the list itself. Within this class the list is only searched by type
 * (findAttribute) or drained (clearAttributes, resetAttributes). Both drain methods remove from
 * the front and release each removed entry's name text.
 */
package com.ralbero.guild;

import java.util.Vector;

public final class GuildBuilding {
	private byte type;

	private String name;

	private String desc;

	private String upgradeRoles;

	private short level;

	private short attributeLevelCap;

	private short levelCap;

	private short minD;

	private int upgradeCost;

	/**
	 * Raw Vector. Every element is cast to GuildAttribute, so any other element type makes
	 * findAttribute and both drain methods throw ClassCastException.
	 */
	private Vector attributes = new Vector();

	/**
	 * Returns the first attribute of the given type, or null when none match or the list is empty.
	 */
	public GuildAttribute findAttribute(byte type) {
		GuildAttribute attribute = null;

		// Linear scan from index 0, so with duplicate types the earliest entry wins. Example:
		// types 2, 5, 5 searched for 5 give the entry at index 1.
		for (int i = 0; i < this.attributes.size(); i++) {
			if (((GuildAttribute) this.attributes.get(i)).getType() == type) {
				attribute = (GuildAttribute) this.attributes.get(i);
				break;
			}
		}

		return attribute;
	}

	/**
	 * Leaves the list empty, calling clear on each removed entry.
	 */
	public void clearAttributes() {
		// Removing index 0 until size reaches 0 drains the list in order. Each removed entry is
		// cleared before the next one is taken.
		while (this.attributes.size() > 0) {
			((GuildAttribute) this.attributes.remove(0)).clear();
		}
	}

	public void setUpgradeCost(int upgradeCost) {
		this.upgradeCost = upgradeCost;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	/**
	 * Also leaves the list empty, but calls clearNameText on each entry instead of clear.
	 */
	public void resetAttributes() {
		// GuildAttribute.clear only calls clearNameText, so this has the same effect as
		// clearAttributes.
		while (this.attributes.size() > 0)
			((GuildAttribute) this.attributes.remove(0)).clearNameText();
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setAttributeLevelCap(short attributeLevelCap) {
		this.attributeLevelCap = attributeLevelCap;
	}

	public byte getType() {
		return this.type;
	}

	public void setUpgradeRoles(String upgradeRoles) {
		this.upgradeRoles = upgradeRoles;
	}

	public void setLevelCap(short levelCap) {
		this.levelCap = levelCap;
	}

	public String getName() {
		return this.name;
	}

	public void setMinD(short minD) {
		this.minD = minD;
	}

	public String getDesc() {
		return this.desc;
	}

	public short getLevel() {
		return this.level;
	}

	public short getAttributeLevelCap() {
		return this.attributeLevelCap;
	}

	public short getLevelCap() {
		return this.levelCap;
	}

	public int getUpgradeCost() {
		return this.upgradeCost;
	}

	public String getUpgradeRoles() {
		return this.upgradeRoles;
	}

	/**
	 * Returns the live list, not a copy. Entries a caller adds are seen by findAttribute and
	 * removed by the drain methods.
	 */
	public Vector getAttributes() {
		return this.attributes;
	}
}
