/*
 * Paints one vocation slot button on CharacterCreateScreen for the vocation index fixed at
 * construction. When that vocation is the owner's selectedVocation, the slot shows a bright
 * background and index-1 icons. Otherwise it shows a dark background and index-0 icons, so a
 * VocationSelectListener click changes the look on the next paint. All drawing is shifted down by
 * offsetY under a full-screen clip that is restored at the end.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CharacterSlotRenderer implements ButtonPainter {
    final CharacterCreateScreen owner;
    private final byte vocation;

    CharacterSlotRenderer(CharacterCreateScreen characterCreateScreen, byte b) {
        this.owner = characterCreateScreen;
        this.vocation = b;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        int i = this.owner.offsetY + y;
        Rect rect2 = r.getClip();
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        if (this.owner.selectedVocation == this.vocation) {
            r.drawImage(this.owner.brightBg, ((width - this.owner.brightBg.getWidth()) / 2) + x, ((height - this.owner.brightBg.getHeight()) / 2) + i);
            // The vocation byte indexes the owner's panels array, so it must be within that
            // array's bounds.
            AttributeIconSet iconSet = this.owner.panels[this.vocation];
            Texture texture = iconSet.getHoverIcons()[1];
            r.drawImage(texture, ((width - texture.getWidth()) / 2) + x, ((height - texture.getHeight()) / 2) + i);
            Texture texture2 = iconSet.getPressedIcons()[1];
            // The second icon may be null and is then skipped. When present, it is centered
            // horizontally with its center 60 pixels above the button bottom. For example, a
            // height of 200 and a 40-pixel texture put its top at i + 120.
            if (texture2 != null) {
                r.drawImage(texture2, ((width - texture2.getWidth()) / 2) + x, i + height - 60 - texture2.getHeight() / 2);
            }
        } else {
            r.drawImage(this.owner.darkBg, ((width - this.owner.darkBg.getWidth()) / 2) + x, ((height - this.owner.darkBg.getHeight()) / 2) + i);
            AttributeIconSet iconSet = this.owner.panels[this.vocation];
            Texture texture = iconSet.getHoverIcons()[0];
            r.drawImage(texture, ((width - texture.getWidth()) / 2) + x, ((height - texture.getHeight()) / 2) + i);
            Texture texture3 = iconSet.getPressedIcons()[0];
            if (texture3 != null) {
                r.drawImage(texture3, ((width - texture3.getWidth()) / 2) + x, i + height - 60 - texture3.getHeight() / 2);
            }
        }
        r.setClip(rect2);
    }
}
