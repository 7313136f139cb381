package com.ralbero.ui.equipupgrade;

/**
 * One-shot hook fired once the closing effect of a {@link TipWindow}
 * has ended.
 */
public interface TipCallback {
	/** Invoked once the tip's closing effect has ended. */
	void run();
}
