/*
 * Turns an offset into a speed of 2·distance/range² times the offset (forward) or times range
 * minus offset (backward), never below 1. With distance 100, range 10 and offset 3, forward gives
 * 6 and backward gives 14.
 */
package com.ralbero.ui;

public final class FrictionCurve {
	private float scale;
	private float range;

	public FrictionCurve(final int distance, final int range) {
		this.scale = 0.0f;
		this.range = 0.0f;
		this.range = range;
		this.scale = 2.0f * distance / (range * range);
	}

	public final int forward(final int offset) {
		final int velocity = Math.round(this.scale * offset);
		return (velocity <= 0) ? 1 : velocity;
	}

	public final int backward(final int offset) {
		final int velocity = Math.round(this.scale * (this.range - offset));
		return (velocity <= 0) ? 1 : velocity;
	}
}
