package com.ralbero.ui;

/**
 * Receives pointer move, drag and click coordinates.
 */
public interface InputListener
{
	void onMove(int x, int y);
	void onDrag(int pointerId, int x, int y);
	void onClick(int x, int y);
}
