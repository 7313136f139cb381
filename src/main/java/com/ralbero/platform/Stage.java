package com.ralbero.platform;

/**
 * Holds Dimensioned elements; DefaultPlatform.commitScreen renders it with the current renderer.
 */
public interface Stage {
	void setBackgroundColor(int color);

	void render(Renderer renderer);

	void add(Dimensioned dimension);

	void setFocusIndex(int index);

	void remove(Dimensioned dimension);

	void moveToFront(Dimensioned dimension);

	void moveToBack(Dimensioned dimension);

}
