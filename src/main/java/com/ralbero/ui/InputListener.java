package com.ralbero.ui;

/**
 * Receives the coordinates of a drag's start, its moves and its end.
 */
public interface InputListener
{
	void onDragStart(int x, int y);
	void onDrag(int pointerId, int x, int y);
	void onDragEnd(int x, int y);
}
