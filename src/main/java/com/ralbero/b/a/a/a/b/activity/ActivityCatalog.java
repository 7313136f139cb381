package com.ralbero.b.a.a.a.b.activity;

import java.util.Vector;

/**
 * The world activity groups (TaskGroupList, three tasks each) that ActivityPacketHandler fills and
 * WorldActivity lists.
 */
public final class ActivityCatalog {
	private static ActivityCatalog instance;
	private Vector groups = new Vector();

	private ActivityCatalog() {
	}

	public static ActivityCatalog getInstance() {
		if (instance == null)
			instance = new ActivityCatalog();
		return instance;
	}

	/**
	 * The live list: the handler adds to it and WorldActivity reads it.
	 */
	public final Vector getGroups() {
		return this.groups;
	}

	/**
	 * Empties every group, releasing its tasks, then the list itself.
	 */
	public final void reset() {
		while (this.groups.size() > 0) {
			((TaskGroupList) this.groups.remove(0)).clear();
		}
	}
}
