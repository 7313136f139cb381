/*
 * Text-field painter for the matrix name on MatrixPanel's right panel. It draws only the
 * description cursor, in 16777215 (0xFFFFFF) with fontSize26, inset 17 px from the left and 10 px
 * from the top, within the field width less 34 (17 px each side). It then restores the previous
 * font. The background, header and footer are not painted.
 */
package com.ralbero.guild;

import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.game.ui.GameResources;

final class NameTagRenderer implements TextFieldPainter
{
    final MatrixPanel owner;
    
    NameTagRenderer(final MatrixPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintTextField(final Renderer renderer, final Texture texture, final Cursor cursor, final int n, final Cursor cursor2, final int n2, final Cursor cursor3, final int n3, final int n4, final int n5, final int n6, final int n7, final Alignment alignment, final boolean b) {
        // A null description paints nothing and leaves the font untouched.
        if (cursor2 != null) {
            final Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize26);
            renderer.drawText(16777215, cursor2, n4 + 17, n5 + 10, n6 - 34, Alignment.LEFT);
            renderer.setFont(font);
        }
    }
}
