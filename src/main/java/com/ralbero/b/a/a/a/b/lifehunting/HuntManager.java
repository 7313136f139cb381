/*
 * Holds the shared state of the hunting feature: plain level, state, mode and required-level
 * values, a pool and a store of slots, per-unit slot tables and head icons. Callers fill it
 * through the add and set methods and read the live collections back through the getters. The
 * reset method tears all of it down.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import java.util.Vector;

/**
 * 抓捕梦境数据管理
 */
public final class HuntManager {
	private static HuntManager instance = new HuntManager();
	private static byte MODE_SECOND = 2;
	private static byte MODE_FIRST = 1;
	// 捕梦级别
	private int level;
	// 捕梦状态
	private byte state;
	// 捕梦模式
	private byte mode;
	private short requiredLevel;
	// 灵魂池数据模型
	private SlotList pool = new SlotList();
	// 梦境抓捕连接
	private Vector hunts = new Vector();
	// 抓捕图标列表
	private Vector items = new Vector();
	// 灵魂池
	private FullSlotList store = new FullSlotList();

	private HuntManager() {
	}

	public static HuntManager getInstance() {
		return instance;
	}

	/**
	 * Returns the first table whose unit id matches and whose unit type is 1 in MODE_FIRST or 4 in
	 * MODE_SECOND. Any other mode, or no match, gives null.
	 */
	public final SlotTable findHunt(long id, byte mode) {
		for (int i = 0; i < hunts.size(); i++) {
			if (((SlotTable) hunts.get(i)).getUnit().getUnitId() == id) {
				if (mode == MODE_FIRST) {
					if (((SlotTable) hunts.get(i)).getUnit().getUnitType() == 1) {
						return (SlotTable) hunts.get(i);
					}
				} else if (mode == MODE_SECOND) {
					if (((SlotTable) hunts.get(i)).getUnit().getUnitType() == 4) {
						return (SlotTable) hunts.get(i);
					}
				}
			}
		}
		return null;
	}

	public final void setState(byte state) {
		this.state = state;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void addItem(HunterHeadIcon item) {
		this.items.add(item);
	}

	public final void addHunt(SlotTable hunt) {
		this.hunts.add(hunt);
	}

	public final void setRequiredLevel(short requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	public final short getRequiredLevel() {
		return requiredLevel;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void clearPool() {
		pool.releaseAll();
	}

	/**
	 * Removes tables from the front until the list is empty, clearing each one so its targets are
	 * released before it leaves the list.
	 */
	public final void clearHunts() {
		while (hunts.size() > 0) {
			((SlotTable) hunts.remove(0)).clear();
		}
	}

	public final void clearStore() {
		store.releaseAll();
	}

	public final HunterHeadIcon findActiveItem() {
		for (int i = 0; i < items.size(); i++) {
			HunterHeadIcon item = (HunterHeadIcon) items.get(i);
			if (item.isHighlighted()) {
				return item;
			}
		}
		return null;
	}

	public final HunterHeadIcon findReadyItem() {
		for (int i = 0; i < items.size(); i++) {
			HunterHeadIcon item = (HunterHeadIcon) items.get(i);
			if (item.isHovered()) {
				return item;
			}
		}
		return null;
	}

	public final SlotList getPool() {
		return pool;
	}

	public final Vector getHunts() {
		return hunts;
	}

	public final Vector getItems() {
		return items;
	}

	public final int getLevel() {
		return level;
	}

	public final byte getState() {
		return state;
	}

	public final byte getMode() {
		return mode;
	}

	public final FullSlotList getStore() {
		return store;
	}

	/**
	 * Releases the pool, the store, every icon and every hunt table, then swaps in a new pool,
	 * store and hunt list. The items list is only emptied. Level, state, mode and required level
	 * keep their values, and references taken earlier from getPool, getStore or getHunts still
	 * point at the released objects.
	 */
	public final void reset() {
		pool.releaseAll();
		store.releaseAll();
		while (items.size() > 0) {
			((HunterHeadIcon) items.remove(0)).release();
		}
		clearHunts();
		pool = new SlotList();
		store = new FullSlotList();
		hunts = new Vector();
	}
}
