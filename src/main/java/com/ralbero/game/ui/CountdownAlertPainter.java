/*
 * Frame painter for CountdownAlert: it draws the background at natural size, the title and wrapped
 * message in fontSize35, then the countdown line, stepping the countdown and dismissing the alert
 * as time passes.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class CountdownAlertPainter implements WindowFramePainter
{
final CountdownAlert alert;
/**
 * Stays 0 until the first paint stores the value drawWrappedText returns; while it is 0, the
 * message is drawn at the fixed first-paint position.
 */
private int textHeight;

CountdownAlertPainter(final CountdownAlert alert) {
    this.alert = alert;
    this.textHeight = 0;
}

@Override
public final void paintWindowFrame(final Renderer g, final Cursor title, final int xptr, final int yptr, final int wptr, final int hptr, final byte state) {
    g.drawTexture(this.alert.background, xptr, yptr);
    final Font oldFont = g.getFont();
    g.setFont(GameResources.fontSize35);
    g.drawText(16777215, title, xptr + 120, yptr + 90 - g.getFont().getLineHeight());
    if (this.textHeight == 0) {
        this.textHeight = g.drawWrappedText(16777215, this.alert.messageText, xptr + 30, yptr + 100, wptr - 60, Alignment.LEFT);
    }
    else {
        // Later paints centre the message in the space under the 90-pixel header, lifted by 60:
        // hptr 400 and textHeight 100 give y + 135.
        g.drawWrappedText(16777215, this.alert.messageText, xptr + 30, yptr + 90 + (hptr - 90 - this.textHeight) / 2 - 60, wptr - 60, Alignment.LEFT);
    }
    // The font is restored before the countdown line, so that line is measured and drawn in the
    // caller's font.
    g.setFont(oldFont);
    if (this.alert.remainingMillis > 0) {
        if (this.alert.lastTickMillis == 0L) {
            this.alert.lastTickMillis = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - this.alert.lastTickMillis >= 1000L) {
            this.alert.remainingMillis -= 1000;
            this.alert.countdownText.setText(String.valueOf(this.alert.remainingMillis / 1000) + "秒之后自动关闭");
            this.alert.lastTickMillis = System.currentTimeMillis();
        }
        // Right-aligned 50 pixels from the right edge, with its top 10 pixels plus one line height
        // above the bottom.
        g.drawText(16777215, this.alert.countdownText, xptr + wptr - g.getFont().measureText(this.alert.countdownText.getText()) - 50, yptr + hptr - 10 - g.getFont().getLineHeight());
        if (this.alert.remainingMillis <= 0) {
            this.alert.dismiss();
        }
    }
}
}
