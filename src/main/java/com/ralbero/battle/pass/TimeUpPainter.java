/*
 * Paints the time-up image centered on screen through the dialog's FadeController. Once drawFaded
 * returns false, it records the time and dismisses the dialog when more than 1000 ms have passed
 * since then.
 */
package com.ralbero.battle.pass;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class TimeUpPainter implements WindowFramePainter {
    final TimeUpDialog owner;

    TimeUpPainter(TimeUpDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte tabIdx) {
        if (!this.owner.timerBar.drawFaded(renderer, this.owner.timeupImage, (DefaultPlatform.getDefault().getScreenWidth() - this.owner.timeupImage.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.owner.timeupImage.getHeight()) / 2, 60)) {
            // Zero means not yet recorded; it is set only once, so the delay counts from the first
            // frame after drawFaded returns false.
            if (this.owner.startTime == 0) {
                this.owner.startTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - this.owner.startTime > 1000) {
                this.owner.dismiss();
            }
        }
    }
}
