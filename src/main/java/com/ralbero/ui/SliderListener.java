/*
 * Receives two ints per change; Slider passes the thumb offset and its maximum.
 */
package com.ralbero.ui;

public interface SliderListener {
	void onChanged(final int p0, final int p1);
}
