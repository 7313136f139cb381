/*
 * Callback interface with one method that receives an Object.
 */
package com.ralbero.ui;

public interface ValueListener {
	void onValue(final Object p0);
}
