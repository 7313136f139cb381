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

	private Vector buildings = new Vector();

	/**
	 * Returns the first building of the given type, or null when none match or the list is empty.
	 */
	public TongRecordInfo findBuilding(byte type) {
		TongRecordInfo building = null;

		for (int i = 0; i < this.buildings.size(); i++) {
			if (((TongRecordInfo) this.buildings.get(i)).getType() == type) {
				building = (TongRecordInfo) this.buildings.get(i);
				break;
			}
		}

		return building;
	}

	/**
	 * Leaves the list empty, calling clear on each removed entry.
	 */
	public void clearBuildings() {
		while (this.buildings.size() > 0) {
			((TongRecordInfo) this.buildings.remove(0)).clear();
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
	 * Also leaves the list empty, but calls clearMessageText on each entry instead of clear.
	 */
	public void resetBuildings() {
		while (this.buildings.size() > 0)
			((TongRecordInfo) this.buildings.remove(0)).clearMessageText();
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

	public Vector getBuildings() {
		return this.buildings;
	}
}
