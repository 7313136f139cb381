/*
 * Integer-keyed object store, returned by DefaultPlatform.createObjectStack as a
 * SparseObjectStore.
 */
package com.ralbero.platform;

public interface ObjectStack {
	void put(int i, Object object);

	boolean contains(int i);

	void clear();

	int size();

	Object valueAt(int i);

	Object removeFirst();

	Object remove(int index);

	Object get(int index);
}
