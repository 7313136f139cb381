/*
 * Singleton store for an ItemSlot array and a short level value. allocate first runs clearEntries,
 * so any earlier array is released and dropped before a new one of the given size replaces it;
 * setEntry then fills that array by index.
 */
package com.ralbero.b.a.a.a.b.enhance;

/**
 * Singleton holding ItemSlot entries and the player level gem inlay (镶嵌) opens at.
 */
public final class EntryPool {

	private static EntryPool instance = new EntryPool();

	private ItemSlot[] entries;
	private short requiredLevel;

	public static EntryPool getInstance() {
		return instance;
	}

	public final void allocate(int size) {
		clearEntries();

		entries = new ItemSlot[size];
	}

	public final void setEntry(int index, ItemSlot slot) {
		entries[index] = slot;
	}

	public final void setRequiredLevel(short requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	public final ItemSlot[] getEntries() {
		return entries;
	}

	public final short getRequiredLevel() {
		return requiredLevel;
	}

	public final void clearEntries() {
		if (entries != null) {

			for (int i = 0; i < entries.length; i++) {
				// Each slot must hold an entry before this runs, since every element is released
				// without a null check.
				entries[i].release();
				entries[i] = null;
			}

			entries = null;
		}
	}
}
