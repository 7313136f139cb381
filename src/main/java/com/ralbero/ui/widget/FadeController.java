/*
 * Tracks a zoom level in percent, which drawFaded shrinks toward 100 while drawing an icon scaled
 * about its centre, and reports state changes to an optional StateListener. State starts at 2 and
 * becomes 1 when the level has left its initial value while still above 100. It becomes 0 once the
 * level is at or below 100, but the listener hears of 0 only after the 500 ms delay has passed,
 * measured across later drawFaded calls.
 */
package com.ralbero.ui.widget;

import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class FadeController {

	private int level = 0;

	private int delay = 500;

	private boolean fading = false;

	private long fadeStartTime = 0L;

	/**
	 * Stays 2 until updateState moves it; setListener reports the current value immediately.
	 */
	private byte state = 2;

	private int initialLevel;

	private StateListener listener;

	public FadeController(int level) {
		this.level = level;
		this.initialLevel = this.level;
	}

	private void updateState() {
		if (fading) {
			// The delay clock starts on the first call after fading begins, not at the moment the
			// state changed.
			if (fadeStartTime == 0) {
				fadeStartTime = System.currentTimeMillis();
			}
			if (System.currentTimeMillis() - fadeStartTime > delay) {
				if (listener != null) {
					listener.onStateChanged(state);
				}
				fading = false;
				fadeStartTime = 0;
			}
		} else {
			if (level <= 100) {
				if (state != 0) {
					state = 0;
					fading = true;
				}
			} else {
				if (level != initialLevel && state != 1) {
					state = 1;
					if (listener != null) {
						listener.onStateChanged(state);
					}
				}
			}
		}
	}

	public final void resetDelay() {
		delay = 500;
	}

	public final void setListener(StateListener listener) {
		this.listener = listener;
		if (this.listener != null) {
			this.listener.onStateChanged(state);
		}
	}

	/**
	 * The internal argument is subtracted from the level on each call while the level is above
	 * 100, and the method returns true while still shrinking. For example, level 150 with internal
	 * 20 gives 130, so a 64-wide icon is drawn 83 wide and shifted left 9 to stay centred.
	 */
	public final boolean drawFaded(Renderer g, Texture icon, int x, int y, int internal) {
		boolean busy = false;
		if (level > 100) {
			level -= internal;
			if (level < 100) {
				level = 100;
			}
			int w = icon.getWidth() * level / 100;
			int h = icon.getHeight() * level / 100;
			x = x - (w - icon.getWidth()) / 2;
			y = y - (h - icon.getHeight()) / 2;
			g.saveClip();
			g.setClip(x, y, w, h);
			g.drawRegion(icon, x, y, w, h, 0, 0, icon.getWidth(), icon.getHeight());
			g.restoreClip();
			busy = true;
			updateState();
		} else {
			// At 100 or below, the icon is drawn at its natural size and updateState drives the
			// delayed report of state 0.
			g.drawImage(icon, x, y);
			updateState();
			busy = false;
		}
		return busy;
	}
}
