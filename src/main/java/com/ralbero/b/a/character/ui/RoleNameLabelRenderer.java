/*
 * Paints the role name field on CharacterCreateScreen as a label followed by an input box, moved
 * down by the owner's offsetX. It widens the clip to the full screen and switches to fontSize24,
 * restoring both afterwards. The displayed name comes from RoleNameHolder, which
 * RoleNameInputListener fills, and not from the field text arguments, which this painter ignores.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.cache.ResourceCache;

final class RoleNameLabelRenderer implements TextFieldPainter {
    final CharacterCreateScreen owner;

    RoleNameLabelRenderer(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintTextField(Renderer r, Texture background, Cursor title, int titleWidth, Cursor message, int messageWidth, Cursor input, int inputWidth, int x, int y, int width, int focused, Alignment alignment, boolean focused2) {
        int i = y + this.owner.offsetX;
        Rect rect2 = r.getClip();
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        Font font = r.getFont();
        r.setFont(GameResources.fontSize24);
        Cursor loadPage = ResourceCache.getInstance().loadPage("角色名：");
        r.drawText(loadPage, 16777215, 0, x, FrameRenderer.centerTextY(r, i, focused), Alignment.LEFT);
        // The box begins 10 pixels after the label text. For example, a 90-pixel label at x 100
        // puts the box at x 200, with width minus 100 left for it, drawn 35 pixels tall.
        int labelWidth = r.getFont().stringWidth(loadPage.toString()) + 10;
        int inputX = x + labelWidth;
        r.drawImage(this.owner.inputBg, inputX, i + 2, width - labelWidth, 35, 0, 0, this.owner.inputBg.getWidth(), this.owner.inputBg.getHeight());
        // Nothing is drawn inside the box until a name has been stored. The name is centered
        // against the texture's natural size, not the stretched box.
        if (RoleNameHolder.getInstance().getName() != null) {
            Cursor name = ResourceCache.getInstance().loadPage(RoleNameHolder.getInstance().getName());
            r.drawText(16777215, name, FrameRenderer.centerTextX(r, name, inputX, this.owner.inputBg.getWidth()), FrameRenderer.centerTextY(r, i, this.owner.inputBg.getHeight()));
        }
        r.setFont(font);
        r.setClip(rect2);
    }
}
