package com.ralbero.b.a.a.a.b.enhance;

/**
 * Singleton holding ItemSlot entries and a version number.
 */
public final class EntryPool {

	private static EntryPool instance = new EntryPool();

	private ItemSlot[] entries;
	private short version;

	public static EntryPool getInstance() {
		return instance;
	}

	public final void allocate(int size) {
		// The old entries are released first, and the new array starts with every slot null.
		clearEntries();

		entries = new ItemSlot[size];
	}

	public final void setEntry(int index, ItemSlot slot) {
		entries[index] = slot;
	}

	public final void setVersion(short version) {
		this.version = version;
	}

	public final ItemSlot[] getEntries() {
		return entries;
	}

	public final short getVersion() {
		return version;
	}

	public final void clearEntries() {
		if (entries != null) {

			// Every slot must be filled by now, because release is called on each one without a
			// null check.
			for (int i = 0; i < entries.length; i++) {
				entries[i].release();
				entries[i] = null;
			}

			entries = null;
		}
	}
}
