/*
 * Paints the back button of the role selection window by centring the owner's back texture inside
 * the button rectangle. The clip is widened to the whole screen for the draw and restored
 * afterwards.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

//  返回按钮绘制器
// ═══════════════════════════════════════════

final class BackButtonDrawer implements ButtonPainter {

    final ServerListWindow owner;

    BackButtonDrawer(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                  boolean isDisabled, Object userData, ActionButton button) {
        // Adding scrollX makes the button follow the panel's vertical slide; after onInit scrollX
        // is zero or negative, so the button sits higher while the panel is off its resting place.
        y += owner.scrollX;
        Rect clip = renderer.getClip();
        renderer.setClip(0, 0,
                DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        // Centring example: a 60-wide button and a 40-wide texture give an offset of (60 − 40) / 2
        // = 10 from x.
        renderer.drawTexture(owner.backButton,
                (w - owner.backButton.getWidth()) / 2 + x,
                (h - owner.backButton.getHeight()) / 2 + y);
        renderer.setClip(clip);
    }
}
