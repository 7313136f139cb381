/*
 * Paints a CharacterCreateScreen button with the owner's randomButton texture, shifted down by the
 * owner's offsetX. The clip is widened to the full screen for the draw and restored afterwards, so
 * the image may spill outside the button bounds.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CharacterPanelBackgroundRenderer implements ButtonPainter {
    final CharacterCreateScreen owner;

    CharacterPanelBackgroundRenderer(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        int i = this.owner.offsetX + y;
        Rect rect2 = r.getClip();
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // In state 1 the texture is stretched 10 pixels past each edge, so a 100x40 button is
        // drawn as 120x60 starting at (x-10, i-10). In any other state it is drawn at natural size
        // at (x, i).
        if (userRef.getState() == 1) {
            r.drawImage(this.owner.randomButton, x - 10, i - 10, width + 20, height + 20, 0, 0, this.owner.randomButton.getWidth(), this.owner.randomButton.getHeight());
        } else {
            r.drawImage(this.owner.randomButton, x, i);
        }
        r.setClip(rect2);
    }
}
