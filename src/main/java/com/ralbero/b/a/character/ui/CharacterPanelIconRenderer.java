/*
 * Paints a CharacterCreateScreen button with the owner's backButton texture, centered in the
 * button and shifted down by offsetY. The clip is opened to the whole screen for the draw, then
 * restored.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CharacterPanelIconRenderer implements ButtonPainter {
    final CharacterCreateScreen owner;

    CharacterPanelIconRenderer(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        int i = this.owner.offsetY + y;
        Rect rect2 = r.getClip();
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // Centering uses integer halves, so a button width of 120 and a 100-pixel texture give x +
        // 10.
        r.drawImage(this.owner.backButton, ((width - this.owner.backButton.getWidth()) / 2) + x, i + ((height - this.owner.backButton.getHeight()) / 2));
        r.setClip(rect2);
    }
}
