/*
 * Frame painter for MessageDialog that draws the background, title and wrapped message in the same
 * way as CountdownAlertPainter, but without a countdown.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class MessageDialogPainter implements WindowFramePainter
{
final MessageDialog dialog;
private int textHeight;

MessageDialogPainter(final MessageDialog dialog) {
    this.dialog = dialog;
    this.textHeight = 0;
}

@Override
public final void paintWindowFrame(final Renderer g, final Cursor title, final int xptr, final int yptr, final int wptr, final int hptr, final byte state) {
    g.drawTexture(this.dialog.background, xptr, yptr);
    // The font is set to fontSize35 and not restored, so later drawing with this renderer uses it.
    g.setFont(GameResources.fontSize35);
    g.drawText(16777215, title, xptr + 120, yptr + 90 - g.getFont().getLineHeight());
    // The first paint caches the message height; later paints centre the text below the 90-pixel
    // header, lifted by 60.
    if (this.textHeight == 0) {
        this.textHeight = g.drawWrappedText(16777215, this.dialog.messageText, xptr + 30, yptr + 100, wptr - 60, Alignment.LEFT);
    }
    else {
        g.drawWrappedText(16777215, this.dialog.messageText, xptr + 30, yptr + 90 + (hptr - 90 - this.textHeight) / 2 - 60, wptr - 60, Alignment.LEFT);
    }
}
}
