/*
 * Paints a CharacterCreateScreen button with the owner's enterButton texture, moved down by
 * offsetY. It draws under a full-screen clip that is put back afterwards, so the image can extend
 * beyond the button.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CharacterPanelLabelRenderer implements ButtonPainter {
    final CharacterCreateScreen owner;

    CharacterPanelLabelRenderer(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        int i = this.owner.offsetY + y;
        Rect rect2 = r.getClip();
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // State 1 enlarges the image by 20 pixels in each direction around the same center. Any
        // other state draws it unscaled at the button's corner.
        if (userRef.getState() == 1) {
            r.drawImage(this.owner.enterButton, x - 10, i - 10, width + 20, height + 20, 0, 0, this.owner.enterButton.getWidth(), this.owner.enterButton.getHeight());
        } else {
            r.drawImage(this.owner.enterButton, x, i);
        }
        r.setClip(rect2);
    }
}
