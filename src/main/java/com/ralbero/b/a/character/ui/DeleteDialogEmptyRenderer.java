/*
 * Window-frame painter for DeleteRoleDialog that draws nothing. The dialog therefore has no frame
 * image of its own beyond what its content paints.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class DeleteDialogEmptyRenderer implements WindowFramePainter {
    final DeleteRoleDialog owner;

    DeleteDialogEmptyRenderer(DeleteRoleDialog deleteRoleDialog) {
        this.owner = deleteRoleDialog;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int i, int i2, int i3, int i4, byte b) {
    }
}
