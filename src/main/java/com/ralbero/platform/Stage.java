package com.ralbero.platform;

/**
 * Takes key and pointer input (pointers as Dimensioned: id in width, position in x and y);
 * DefaultPlatform.commitScreen renders it with the current renderer.
 */
public interface Stage {
	void keyPressed(int key);

	void render(Renderer renderer);

	void pointerDown(Dimensioned point);

	void keyReleased(int key);

	void pointerTap(Dimensioned point);

	void pointerDrag(Dimensioned point);

	void pointerUp(Dimensioned point);

}
