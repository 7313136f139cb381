/*
 * Turns a speed plus a direction code or an offset into an x, y velocity stored at index 0 and 1
 * of a caller's array. Direction codes 0 and 4 mean moving toward positive and negative x.
 */
package com.ralbero.game.control.impl;

import com.ralbero.game.control.MotionCalculator;

public final class MotionCalculatorImpl implements MotionCalculator {

    @Override
    public final byte directionFor(byte direction, final int dx) {
        if (dx < 0) {
            direction = 4;
        } else if (dx > 0) {
            direction = 0;
        }
        return direction;
    }

    @Override
    public final void horizontalOffset(final float speed, final byte direction, final float[] velocityOutput) {
        if (direction == 0) {
            velocityOutput[0] = speed;
            velocityOutput[1] = 0.0f;
        } else if (direction == 4) {
            velocityOutput[0] = -speed;
            velocityOutput[1] = 0.0f;
        }
    }

    @Override
    public final void computeScaledVelocity(final float speed, final int dx, final int dy, final float[] velocityOutput) {
        float speedScale = 1.0f;
        final float angle = (float) Math.atan2(dy, dx);
        // The angle is truncated to whole degrees, and atan2 yields 30 to 150 only for positive
        // dy, so movement toward positive y within 60 degrees of vertical runs at half speed.
        // Example: dx 0, dy 10, speed 8 gives 90 degrees and scale 2, so x is about 0 and y is 4
        // times 1.2, or 4.8.
        final int angleDeg = (int) (180.0f * angle / Math.PI);
        if (angleDeg >= 30 && angleDeg <= 150) {
            speedScale = 2.0f;
        }
        velocityOutput[0] = (float) Math.cos(angle) * (speed / speedScale);
        velocityOutput[1] = (float) Math.sin(angle) * (speed / speedScale) * 1.2f;
    }

    @Override
    public final void computeVelocity(final float speed, final float dx, final float dy, final float[] velocityOutput) {
        float speedScale = 1.0f;
        final float angle = (float) Math.atan2(dy, dx);
        final int angleDeg = (int) (180.0f * angle / Math.PI);
        if (angleDeg >= 30 && angleDeg <= 150) {
            speedScale = 2.0f;
        }
        velocityOutput[0] = (float) Math.cos(angle) * (speed / speedScale);
        // Each component is capped at the remaining distance so the move never overshoots: dx 2,
        // dy 0 and speed 8 give angle 0 and a raw x of 8, which is capped to 2.
        if (dx > 0.0f) {
            velocityOutput[0] = Math.min(dx, velocityOutput[0]);
        } else if (dx == 0.0f) {
            velocityOutput[0] = 0.0f;
        } else {
            velocityOutput[0] = Math.max(dx, velocityOutput[0]);
        }
        velocityOutput[1] = (float) Math.sin(angle) * (speed / speedScale);
        if (dy > 0.0f) {
            velocityOutput[1] = Math.min(dy, velocityOutput[1]);
        } else if (dy == 0.0f) {
            velocityOutput[1] = 0.0f;
        } else {
            velocityOutput[1] = Math.max(dy, velocityOutput[1]);
        }
    }

}
