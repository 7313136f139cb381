/*
 * Lets a caller take over drawing a moving sprite and learn when it finishes.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.platform.Renderer;

public interface HitArea {
    boolean handleDraw(Renderer renderer, int x, int y, int scale);

    void onFinish();
}
