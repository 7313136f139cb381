/*
 * Animates a cursor sliding from the end point to (x, y). On first use it measures the offset
 * between the two, then each update draws the cursor at the current offset, shrinks the offset
 * toward zero, and returns true until both axes have arrived. Horizontal steps follow a
 * FrictionCurve built from the horizontal distance and indexed by a frame counter; vertical steps
 * use the fixed speed argument.
 */
package com.ralbero.ui.widget;

import com.ralbero.ui.FrictionCurve;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

public final class ScrollController {

	private int offsetX = 0;

	private int offsetY = 0;

	private int frame = 0;

	/**
	 * 3 means a positive offset shrinking and 4 a negative offset growing toward 0, while 5 means
	 * settled; vertical uses 1 and 2 in the same way.
	 */
	private byte horizontalState = 0x04;

	private byte verticalState = 0x02;

	private FrictionCurve animator;

	public final boolean update(Renderer g, int flag, Cursor align, int x, int y, int endX, int endY, int speed) {
		// The offset is computed only while it is zero and the axis is unsettled: for example, x
		// 100 and endX 160 give offset 60, state 3, and a curve over 60 pixels built with 15.
		if (this.offsetX == 0 && this.horizontalState != 0x05) {
			this.offsetX = endX - x;
			if (this.offsetX > 0) {
				this.horizontalState = 0x03;
			} else if (this.offsetX < 0) {
				this.horizontalState = 0x04;
			} else {
				this.horizontalState = 0x05;
			}
			if (this.offsetX != 0) {
				this.animator = new FrictionCurve(Math.abs(this.offsetX), 15);
			}
		}
		if (this.offsetY == 0 && this.verticalState != 0x05) {
			this.offsetY = endY - y;
			if (this.offsetY > 0) {
				this.verticalState = 0x01;
			} else if (this.offsetY < 0) {
				this.verticalState = 0x02;
			} else {
				this.verticalState = 0x05;
			}
		}
		g.drawCursor(flag, align, this.offsetX + x, this.offsetY + y);

		int speedX = speed;
		int speedY = speed;

		if (this.animator != null) {
			speedX = this.animator.backward(this.frame);
		}
		// An overshoot clamps the offset to 0 and settles the axis: offset 5 with step 8 becomes 0
		// and state 5.
		if (this.horizontalState == 0x03) {
			this.offsetX -= speedX;
			if (this.offsetX <= 0) {
				this.offsetX = 0;
				this.horizontalState = 0x05;
			}
		} else if (this.horizontalState == 0x04) {
			this.offsetX += speedX;
			if (this.offsetX >= 0) {
				this.offsetX = 0;
				this.horizontalState = 0x05;
			}
		}
		if (this.verticalState == 0x01) {
			this.offsetY -= speedY;
			if (this.offsetY <= 0) {
				this.offsetY = 0;
				this.verticalState = 0x05;
			}
		} else if (this.verticalState == 0x02) {
			this.offsetY += speedY;
			if (this.offsetY >= 0) {
				this.offsetY = 0;
				this.verticalState = 0x05;
			}
		}
		this.frame++;
		// Once both axes reach 5 the controller stays settled and has no reset, so a new slide
		// needs a new instance.
		return this.verticalState != 0x05 || this.horizontalState != 0x05;
	}
}
