package com.ralbero.guild;

import java.util.Vector;

public final class GuildBattleInfo {
	private byte type;

	private String name;

	private String desc;

	private String extra;

	private short minA;

	private short minB;

	private short minC;

	private short minD;

	private int total;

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

	public void setTotal(int total) {
		this.total = total;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMinA(short minA) {
		this.minA = minA;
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

	public void setMinB(short minB) {
		this.minB = minB;
	}

	public byte getType() {
		return this.type;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setMinC(short minC) {
		this.minC = minC;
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

	public short getMinA() {
		return this.minA;
	}

	public short getMinB() {
		return this.minB;
	}

	public short getMinC() {
		return this.minC;
	}

	public int getTotal() {
		return this.total;
	}

	public String getExtra() {
		return this.extra;
	}

	public Vector getBuildings() {
		return this.buildings;
	}
}
