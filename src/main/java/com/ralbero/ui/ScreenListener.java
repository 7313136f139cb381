package com.ralbero.ui;

/**
 * Lifecycle callbacks, each given the ActionButton the event concerns.
 */
public interface ScreenListener
{
	public void onAttach(ActionButton screen);
	public void onDetach(ActionButton screen);
	public void onShow(ActionButton screen);
	public void onHide(ActionButton screen);
}
