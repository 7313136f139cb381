/*
 * Int-keyed object store backed by an Android SparseArray, which keeps keys sorted, so valueAt and
 * removeFirst follow ascending key order.
 */
package com.ralbero.platform.a;

import android.util.SparseArray;

import com.ralbero.platform.ObjectStack;

public final class SparseObjectStore implements ObjectStack {
	private SparseArray items = new SparseArray();

	@Override
	public final void put(int key, Object val) {
		items.put(key, val);
	}

	@Override
	public final Object get(int key) {
		return items.get(key);
	}

	@Override
	public final void clear() {
		items.clear();
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Object valueAt(int location){
		return items.valueAt(location);
	}

	@Override
	public boolean contains(int key) {
		// A key stored with a null value counts as absent.
		return items.get(key) != null;
	}
	
	@Override
	public Object remove(int key) {
		Object t = items.get(key);
		items.remove(key);
		return t;
	}
	
	@Override
	public Object removeFirst() {
		// Removes the entry with the smallest key; with keys 3 and 7 it returns the value stored
		// under 3.
		Object t = items.valueAt(0);
		items.remove(items.keyAt(0));
		return t;
	}
}
