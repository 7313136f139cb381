/*
 * Contract for turning a speed plus either a direction code or a dx, dy offset into a velocity
 * written into a caller-supplied two-element array.
 */
package com.ralbero.game.control;

public interface MotionCalculator {

    void horizontalOffset(float speed, byte direction, float[] velocityOutput);

    byte directionFor(byte direction, int dx);

    void computeVelocity(float speed, float dx, float dy, float[] velocityOutput);

    void computeScaledVelocity(float speed, int dx, int dy, float[] velocityOutput);

}
