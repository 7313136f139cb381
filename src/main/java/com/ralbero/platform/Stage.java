package com.ralbero.platform;

/**
 * Takes key and pointer input (pointers as PointerEvent: id and position);
 * DefaultPlatform.commitScreen renders it with the current renderer.
 */
public interface Stage {
	void keyPressed(int key);

	void render(Renderer renderer);

	void pointerDown(PointerEvent point);

	void keyReleased(int key);

	void pointerTap(PointerEvent point);

	void pointerDrag(PointerEvent point);

	void pointerUp(PointerEvent point);

}
