/*
 * Paints the back button of the server selection screen. For each paint it lifts the clip to the
 * full screen, draws the screen's back texture centred in the button bounds, and then restores the
 * caller's clip.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class BackButtonRenderer implements ButtonPainter {

  final ServerSelectScreen screen;

  BackButtonRenderer(ServerSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean enabled,
                                Object data, ActionButton button) {
    // The old clip is saved so it can be restored at the end. Without that, later widgets would
    // draw with no clipping.
    Rect clip = renderer.getClip();
    renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), 
        DefaultPlatform.getDefault().getScreenHeight());
    // The texture is centred in the bounds. For example, a 60 px wide button with a 40 px texture
    // puts the image at x + (60 - 40) / 2 = x + 10.
    renderer.drawTexture(this.screen.backButton, (width - this.screen.backButton.getWidth()) / 2 + x, (height - this.screen.backButton.getHeight()) / 2
                                                                                           + y);
    renderer.setClip(clip);
  }
}
