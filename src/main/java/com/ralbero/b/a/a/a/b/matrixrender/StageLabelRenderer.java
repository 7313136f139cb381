/*
 * Text-field painter that draws the header cursor as a label, then a checkpoints frame to its
 * right, then the description cursor inside that frame. The text baseline is 20 px below the
 * field's top, and colour 14803424 is used for both texts.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class StageLabelRenderer implements TextFieldPainter
{
    final TeamRoomScreen owner;
    
    StageLabelRenderer(final TeamRoomScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintTextField(final Renderer renderer, final Texture texture, final Cursor cursor, final int n, final Cursor cursor2, final int n2, final Cursor cursor3, final int n3, final int n4, final int n5, final int n6, final int n7, final Alignment alignment, final boolean b) {
        final int n8 = n5 + 20;
        renderer.drawText(14803424, cursor, n4, n8);
        // The frame begins where the fixed prefix text ends when measured in the current font, so
        // the header must be drawn in that same font for the two to line up.
        final int n9 = n4 + renderer.getFont().measureText("\u6311\u6218\u5173\u5361\uff1a");
        // The frame is the field width minus that prefix width, the field height minus 5, and
        // starts 20 px above the baseline, that is at the field's top.
        renderer.drawImage(this.owner.checkpointsFrame, n9, n8 - 20, n6 - renderer.getFont().measureText("\u6311\u6218\u5173\u5361\uff1a"), n7 - 5, 0, 0, this.owner.checkpointsFrame.getWidth(), this.owner.checkpointsFrame.getHeight());
        // The value is inset 15 px into the frame.
        renderer.drawText(14803424, cursor2, n9 + 15, n8);
    }
}
