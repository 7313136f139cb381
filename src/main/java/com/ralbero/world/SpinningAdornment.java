/*
 * Adornment image that rotates around its center while sliding in equal steps from a start point
 * toward an end point. It jumps back to the start after the set number of steps.
 */
package com.ralbero.world;

import com.ralbero.platform.Renderer;

public final class SpinningAdornment extends Adornment {

    private int endX;
    private int endY;
    private int startX;
    private int startY;
    private float angle;
    private float angleSpeed;
    private int duration;
    private int elapsed;
    private float[] step;

    {
        this.step = new float[2];
    }

    public SpinningAdornment(final String name, final int x, final int y, final int destX, final int destY) {
        super(x, y);
        this.imageName = name;
        this.startX = x;
        this.startY = y;
        this.endX = destX;
        this.endY = destY;
    }

    public final void setAngleSpeed(final float speed) {
        this.angleSpeed = speed;
    }

    public final void setDuration(final int duration) {
        this.duration = duration;
        // Per-call step: start 0,0, end 100,50 and duration 10 give 10 and 5 per call.
        this.step[0] = (float) (this.endX - this.startX) / duration;
        this.step[1] = (float) (this.endY - this.startY) / duration;
    }

    @Override
    final void drawContent(final Renderer renderer, final int x, final int y) {
        // The x and y received here were already computed by Adornment.draw, so a position change
        // shows on the next frame. After duration moving calls, the next call resets instead of
        // moving.
        if (this.elapsed == this.duration) {
            this.elapsed = 0;
            this.x = this.startX;
            this.y = this.startY;
        } else {
            this.x = this.x + this.step[0];
            this.y = this.y + this.step[1];
            ++this.elapsed;
        }
        // The angle accumulates without bound, and only the value passed on is reduced modulo 360.
        renderer.drawRotated(this.image, x, y, x + this.image.getWidth() / 2, y + this.image.getHeight() / 2,
                (this.angle += this.angleSpeed) % 360.0f);
    }
}
