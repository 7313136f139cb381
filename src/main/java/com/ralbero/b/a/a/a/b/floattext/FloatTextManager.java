/*
 * Holds one shared list of popups. show adds them and the frame loop calls updateAll. Each popup
 * is disposed when it finishes, when it is added while paused, or on clear.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.platform.Renderer;
import java.util.Vector;

public final class FloatTextManager {
	private static FloatTextManager instance = new FloatTextManager();

	public static FloatTextManager getInstance() {
		return instance;
	}

	private Vector popups = new Vector();
	private boolean paused = false;

	public final void addPopup(final FloatText popup) {
		if (paused) {
			popup.dispose();
			return;
		}
		// push the existing popups further up before adding the new one
		for (int i = 0; i < popups.size(); i++) {
			((FloatText) this.popups.elementAt(i)).addDelay();
		}
		this.popups.add(popup);
	}

	public final void updateAll(final Renderer renderer) {
		for (int i = 0; i < this.popups.size(); i++) {
			// A finished popup is removed and disposed; i-- revisits this index because remove
			// shifts later elements down.
			if (!((FloatText) this.popups.elementAt(i)).update(renderer)) {
				((FloatText) this.popups.remove(i)).dispose();
				i--;
			}
		}
	}

	public final void setPaused(final boolean paused) {
		this.paused = paused;
	}

	public final void clear() {
		while (this.popups.size() > 0) {
			((FloatText) this.popups.remove(0)).dispose();
		}
	}
}
