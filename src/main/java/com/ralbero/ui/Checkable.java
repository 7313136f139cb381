/*
 * Widgets implementing this are handed to the window's group selection on pointer down.
 */
package com.ralbero.ui;

public interface Checkable
{
	void setChecked(boolean b);

	String getLabel();
}
