/*
 * Small map stored as a Vector of MapEntry pairs and searched linearly. put always appends, so a
 * repeated key adds a second entry. get and remove act on the first entry whose key equals, or is
 * the same object as, the given key.
 */
package com.ralbero.util.misc;

import java.util.Vector;

public final class KeyValueMap {
	private Vector entries = new Vector();

	public final int size() {
		return this.entries.size();
	}

	public final Object get(Object key) {
		for (int i = 0; i < this.entries.size(); i++) {
			MapEntry entry = (MapEntry) this.entries.elementAt(i);
			if ((entry.getKey().equals(key)) || (entry.getKey() == key)) {
				return entry.getValue();
			}
		}

		return null;
	}

	public final void put(Object key, Object value) {
		MapEntry entry = new MapEntry();
		entry.setKey(key);
		entry.setValue(value);
		this.entries.add(entry);
	}

	public final Object remove(Object key) {
		for (int i = 0; i < this.entries.size(); i++) {
			MapEntry entry = (MapEntry) this.entries.elementAt(i);
			if ((entry.getKey().equals(key)) || (entry.getKey() == key)) {
				// Only the first match is removed, so a later entry with the same key then becomes
				// the one get returns.
				this.entries.remove(i);
				return entry.getValue();
			}
		}

		return null;
	}
}
