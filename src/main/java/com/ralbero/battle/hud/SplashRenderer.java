/*
 * Animates the splash one frame per call, using counters it keeps itself. First, while countdown
 * is positive, the top and bottom images shrink from scale 2 to 1 and fade in over the red
 * backdrop. Then they slide apart at full size while a light image sweeps across and the backdrop
 * and light fade out. Once fully faded and past the owner's deadline, the screen is dismissed.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class SplashRenderer implements WindowFramePainter {
    final SplashScreen owner;
    private int slideOffset;
    private int[] offsets;
    private float fade;
    private int countdown;

    SplashRenderer(SplashScreen splashScreen) {
        super();
        this.slideOffset = 0;
        this.offsets = new int[2];
        this.fade = 1.0f;
        this.countdown = 50;
        this.owner = splashScreen;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte drawTail) {
        renderer.setAlpha(this.fade);
        renderer.drawImage(this.owner.images[3], 500, 260);
        if (this.countdown > 0) {
            final float max = Math.max(1.0f, this.countdown / 25.0f);
            renderer.setAlpha(2.0f - max);
            // At countdown 50 the scale is 2, alpha is 0 and the top image is lifted by a third of
            // its height. From 25 down the scale is 1 and alpha 1. The countdown runs 50, 46 and
            // on to 2, so this phase lasts 13 frames.
            renderer.drawSpriteScaled(this.owner.images[0], 500, (int)(190.0f - this.owner.images[0].getHeight() * (max - 1.0f) / 3.0f), max);
            renderer.drawSpriteScaled(this.owner.images[1], 480, (int)(280.0f + this.owner.images[1].getHeight() * (max - 1.0f) / 3.0f), max);
            renderer.resetAlpha();
            this.countdown -= 4;
        }
        else {
            renderer.drawImage(this.owner.images[0], 500 - this.slideOffset, 190 - this.slideOffset / 2);
            renderer.drawImage(this.owner.images[1], this.slideOffset + 485, this.slideOffset / 2 + 280);
            // offsets[0] grows by 240 per frame from 0, so it first exceeds 300 on this phase's
            // third frame (480) and 600 on the fourth (720). Until then the light image stays
            // fixed at 200, 80.
            if (this.offsets[0] > 300) {
                if (this.slideOffset < 200) {
                    // slideOffset grows by 1 per frame up to 200, moving the top image up-left and
                    // the bottom image down-right, with half that distance vertically.
                    ++this.slideOffset;
                }
                if (this.fade > 0.0f) {
                    // fade drops 0.01 per frame from 1, about 100 frames, and is clamped at 0 so
                    // the equality check below can succeed.
                    this.fade -= 0.01f;
                    if (this.fade < 0.0f) {
                        this.fade = 0.0f;
                    }
                }
                if (this.offsets[0] > 600) {
                    renderer.drawImage(this.owner.images[4], 200, 110);
                }
            }
            else {
                renderer.drawImage(this.owner.images[2], 200, 80);
            }
            renderer.resetAlpha();
            if (this.offsets[0] > 300 && this.fade > 0.0f) {
                // The moving light uses twice the fade capped at 1, so it stays opaque until fade
                // falls below 0.5 and then fades out with the backdrop.
                renderer.setAlpha(Math.min(1.0f, this.fade * 2.0f));
                renderer.drawImage(this.owner.images[2], this.offsets[0], this.offsets[1]);
                renderer.resetAlpha();
            }
            this.offsets[0] += 240;
            this.offsets[1] += 100;
            // The check repeats every frame until fade is 0 and the owner's deadline has passed.
            if (this.fade == 0.0f && System.currentTimeMillis() >= this.owner.deadline) {
                this.owner.dismiss();
            }
        }
    }
}
