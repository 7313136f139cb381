/*
 * Button painter that ignores the button's text, state and data and draws the owner's titleImage2
 * at natural size, 5 px right of the button's left edge and aligned to its top.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class MatrixTitleRenderer implements ButtonPainter
{
    final GuildWarWindow owner;
    
    MatrixTitleRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintButton(final Renderer renderer, final Cursor cursor, final int n, final int n2, final int n3, final int n4, final boolean b, final Object o, final ActionButton actionButton) {
        renderer.drawImage(this.owner.titleImage2, n + 5, n2);
    }
}
