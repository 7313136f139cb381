package com.ralbero.b.a.a.a.b.activity;

import java.util.Vector;

public final class TaskGroupList {
	
	private Vector items = new Vector();

	public final Vector getItems() {
		return this.items;
	}
	
	/**
	 * Releases each task while emptying the shared vector that getItems returns.
	 */
	public final void clear() {
		TaskGroupList list = this;
		
		while (list.items.size() > 0) {
			ActivityTask move = (ActivityTask) list.items.remove(0);
			move.release();
		}
	}
}
