package com.ralbero.ui;

/**
 * Press, release, drag-in and drag-out of an ActionButton, each given the button.
 */
public interface ButtonPressListener
{
	public void onDragEnter(ActionButton button);
	public void onDragExit(ActionButton button);
	public void onPress(ActionButton button);
	public void onRelease(ActionButton button);
}
