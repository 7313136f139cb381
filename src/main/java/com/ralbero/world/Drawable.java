/*
 * Contract for world objects that draw at a view offset and release their resources in dispose.
 */
package com.ralbero.world;

import com.ralbero.platform.Renderer;

public interface Drawable {

    void draw(Renderer renderer, int y, int height);

    void dispose();

}
