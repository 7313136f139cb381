/*
 * Produces a jittering position around a given point: mode 0 bobs y, mode 1 sways x, and any other
 * mode returns the point unchanged. Offsets step by speed every 60 ms vertically or every 80 ms
 * horizontally, reversing once they pass the amplitude of 3. Every call reuses and returns the
 * same result array, so callers must copy the values before the next call.
 */
package com.ralbero.ui.widget;

public final class Oscillator {

	private byte mode = 0;

	/**
	 * 0 moves the offset downward in value and 1 upward; the vertical and horizontal paths share
	 * this field.
	 */
	private byte direction = 0;

	private int offsetX = 0;

	private int offsetY = 0;

	private int speed = 1;

	private long lastTime = 0L;

	private int[] result = new int[2];

	private int amplitudeY = 3;

	private int amplitudeX = 3;

	public Oscillator(byte type) {
		this.mode = type;
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final int[] computePosition(int x, int y) {
		int[] result;
		if (this.mode == 0) {
			if (this.direction == 0) {
				if (System.currentTimeMillis() - this.lastTime > 60L) {
					this.offsetY -= speed;
					this.lastTime = System.currentTimeMillis();
				}
				// With speed 1 the offset goes 0, -1, ..., -4 before turning, so it swings between
				// -4 and 4, one step beyond the amplitude on each side.
				if (this.offsetY < (-this.amplitudeY)) {
					this.direction = 1;
				}
			} else {
				if (System.currentTimeMillis() - this.lastTime > 60L) {
					this.offsetY += speed;
					this.lastTime = System.currentTimeMillis();
				}
				if (this.offsetY > this.amplitudeY) {
					this.direction = 0;
				}
			}
			this.result[0] = x;
			this.result[1] = y + this.offsetY;
			result = this.result;
		} else {
			if (this.mode == 1) {
				result = computeHorizontal(x, y);
			} else {
				this.result[0] = x;
				this.result[1] = y;
				result = this.result;
			}
		}
		return result;
	}

	/**
	 * Applies the vertical scheme to x with an 80 ms step; because it is public it can be called
	 * in any mode, and it then shares direction and lastTime with the mode 0 path.
	 */
	public final int[] computeHorizontal(int x, int y) {
		if (this.direction == 0) {
			if (System.currentTimeMillis() - this.lastTime > 80L) {
				this.offsetX -= speed;
				this.lastTime = System.currentTimeMillis();
			}
			if (this.offsetX < (-this.amplitudeX)) {
				this.direction = 1;
			}
		} else {
			if (System.currentTimeMillis() - this.lastTime > 80L) {
				this.offsetX += speed;
				this.lastTime = System.currentTimeMillis();
			}
			if (this.offsetX > this.amplitudeX) {
				this.direction = 0;
			}
		}
		this.result[0] = x + this.offsetX;
		this.result[1] = y;
		return this.result;
	}
}
