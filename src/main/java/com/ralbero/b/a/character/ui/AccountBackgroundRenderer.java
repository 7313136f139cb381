/*
 * Paints the account screen's window frame by drawing the owner's background2 texture at the
 * frame's top-left corner. It ignores the size, cursor and flag arguments.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class AccountBackgroundRenderer implements WindowFramePainter {
    final AccountScreen owner;

    AccountBackgroundRenderer(AccountScreen accountScreen) {
        this.owner = accountScreen;
    }

    @Override
    public final void paintWindowFrame(Renderer r, Cursor cursor, int x, int y, int width, int height, byte b) {
        r.drawImage(this.owner.background2, x, y);
    }
}
