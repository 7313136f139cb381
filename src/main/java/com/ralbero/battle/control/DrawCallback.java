/*
 * Callback that draws with the Renderer it is given.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.Renderer;

public interface DrawCallback {
	void draw(Renderer renderer);
}
