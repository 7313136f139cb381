/*
 * Callback that receives FadeController's state byte (0, 1 or 2) when registered and whenever the
 * state is reported as changed.
 */
package com.ralbero.ui.widget;

public interface StateListener {

	void onStateChanged(byte target);
}
