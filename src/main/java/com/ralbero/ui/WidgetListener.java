package com.ralbero.ui;

/**
 * Callbacks Widget makes on pointer and drag changes; down and up pass the widget.
 */
public interface WidgetListener
{
public void onDragOver();
	
	public void onPointerTap(int x, int y);
	public void onPointerDown(int pointerId,int x, int y, Widget widget);
	public void onDragEnter();
	public void onPointerUp(int pointerId,int x, int y, Widget widget);
	public void onDragExit();
}
