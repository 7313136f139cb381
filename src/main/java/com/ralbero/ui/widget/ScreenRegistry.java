/*
 * Singleton list of AnimatedScreen instances, kept free of duplicates, to which screens add
 * themselves when built and from which they remove themselves when dismissed.
 */
package com.ralbero.ui.widget;

import java.util.Vector;

public final class ScreenRegistry {

	private static ScreenRegistry instance;

	private Vector screens = new Vector();

	static {
		instance = new ScreenRegistry();
	}

	private ScreenRegistry() {
	}

	public static ScreenRegistry getInstance() {
		return instance;
	}

	final void register(AnimatedScreen screen) {
		if (!this.screens.contains(screen)) {
			this.screens.add(screen);
		}
	}

	/**
	 * Each active screen is marked not dirty and dismissed through unregister; when the screen was
	 * removed, i steps back so the screen shifted into its slot is still visited.
	 */
	public final void updateScreens() {
		for (int i = 0; i < this.screens.size(); i++) {
			AnimatedScreen item = (AnimatedScreen) this.screens.elementAt(i);
			if (item.isActive()) {
				item.dirty = false;
				if (item.unregister())
					i--;
			}
		}
	}

	final boolean unregister(AnimatedScreen screen) {
		return this.screens.remove(screen);
	}
}
