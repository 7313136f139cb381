/*
 * Draws one game frame when SpriteManager runs it. It repeats any held movement, updates and draws
 * the tile map at the current scroll offset, and then draws the map overlay and finally the
 * joystick, all through the shared scaled renderer.
 */
package com.ralbero.render;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.game.control.Controllers;
import com.ralbero.input.MoveKeyController;
import com.ralbero.util.Joystick;

final class FrameUpdater implements Runnable {
    final SpriteManager owner;

    FrameUpdater(SpriteManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MoveKeyController.getInstance().repeatMove();
        // After the first creation, getInstance ignores the renderer passed here and returns the
        // existing wrapper.
        ScaledRenderer renderer = ScaledRenderer.getInstance(DefaultPlatform.getDefault().getRenderer());
        TileMap.getInstance().update(Controllers.getScrollController().getOffset(),
                Controllers.getScrollController().getOffsetY());
        TileMap.getInstance().draw(renderer, Controllers.getScrollController().getOffset(),
                Controllers.getScrollController().getOffsetY());
        TileMap tileMap = TileMap.getInstance();
        Controllers.getScrollController().getOffset();
        Controllers.getScrollController().getOffsetY();
        tileMap.setVisibleAreaNoop();
        TileMap.getInstance().drawOverlay(renderer, Controllers.getScrollController().getOffset(),
                Controllers.getScrollController().getOffsetY());
        Joystick.getInstance().draw(renderer);
    }
}
