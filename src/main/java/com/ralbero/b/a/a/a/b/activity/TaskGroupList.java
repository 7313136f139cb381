/*
 * Wraps a Vector of ActivityTask objects; clear removes each one from the front and releases it.
 */
package com.ralbero.b.a.a.a.b.activity;

import java.util.Vector;

public final class TaskGroupList {
	
	private Vector items = new Vector();

	public final Vector getItems() {
		return this.items;
	}
	
	public final void clear() {
		while (this.items.size() > 0) {
			ActivityTask move = (ActivityTask) this.items.remove(0);
			move.release();
		}
	}
}
