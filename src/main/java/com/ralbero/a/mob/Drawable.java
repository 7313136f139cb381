/*
 * Contract for scene objects that report an ordering kind and can draw themselves and a shadow.
 */
package com.ralbero.a.mob;

import com.ralbero.platform.Renderer;

public interface Drawable {

	int getKind();

	void setHighlighted(boolean highlighted);

	void render(Renderer canvas, int viewX, int viewY, int shiftX, int shiftY);

	void renderShadow(Renderer canvas, int viewX, int viewY, int shiftX, int shiftY);

}
