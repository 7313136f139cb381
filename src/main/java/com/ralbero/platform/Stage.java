package com.ralbero.platform;

/**
 * Takes key and pointer input (pointers as Dimensioned: id in width, position in x and y);
 * DefaultPlatform.commitScreen renders it with the current renderer.
 */
public interface Stage {
	void keyPressed(int key);

	void render(Renderer renderer);

	void pointerHover(Dimensioned point);

	void keyReleased(int key);

	void pointerPress(Dimensioned point);

	void pointerRelease(Dimensioned point);

	void pointerCancel(Dimensioned point);

}
