/*
 * Fades a text line in, holds it, then fades it out while drifting it toward a target position. It
 * reports itself finished once the fade-out drops below 0.1. render drives everything: a phase
 * byte moves from 0 to 1 to 2, and progress doubles as the alpha. setImagePath must be called
 * before the first render, because the text is built from imagePath on that render and then kept.
 */
package com.ralbero.scripting;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

public final class ProgressBarAction extends ScreenEffect {
	private byte phase = 0;
	private float progress;
	private float progressStep;
	private long holdStart = 0;
	private long lastStepTime = 0;
	private long lastMoveTime = 0;
	private int holdMillis;
	private int currentX;
	private int currentY;
	private int targetX;
	private int targetY;
	private Cursor image;
	private String imagePath;
	private float startProgress;

	public final void setProgress(float progress, float startProgress, float progressStep) {
		this.progress = progress;
		this.startProgress = startProgress;
		this.progressStep = progressStep;
	}

	public final void setHoldMillis(int holdMillis) {
		this.holdMillis = holdMillis;
	}

	public final void setPosition(int x, int y, int targetX, int targetY) {
		this.currentX = x;
		this.currentY = y;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	final void render(Renderer renderer) {
		if (this.image == null)
			this.image = DefaultPlatform.getDefault().createText(this.imagePath);
		Font font = renderer.getFont();
		renderer.setFont(GameResources.fontSize30);
		// Below 0.9, progress is used as the alpha; at 0.9 the text is drawn without changing
		// alpha.
		if (this.progress < 0.9F)

			renderer.setAlpha(this.progress);
		renderer.drawText(16777215, this.image, this.currentX, this.currentY, 1280, Alignment.LEFT);
		if (this.progress < 0.9F)

			renderer.resetAlpha();
		// Progress rises by progressStep at most once per 100 ms; lastStepTime starts at 0, so the
		// first render steps at once. With step 0.25 from 0 the values are 0.25, 0.5 and 0.75,
		// then 1.0 is clamped to 0.9 and the hold begins.
		if (this.phase == 0) {
			if (System.currentTimeMillis() - this.lastStepTime > 100L) {
				this.progress += this.progressStep;
				this.lastStepTime = System.currentTimeMillis();
			}
			if (this.progress > 0.9F) {
				this.progress = 0.9F;
				this.phase = 1;
			}
		} else if (this.phase == 1) {
			// The hold is timed from the first render in phase 1, not from the moment 0.9 was
			// reached.
			if (this.holdStart == 0L) {
				this.holdStart = System.currentTimeMillis();
			}
			if (System.currentTimeMillis() - this.holdStart > this.holdMillis) {
				this.phase = 2;
			}
		} else {
			// Fading out from 0.9 with step 0.25 gives 0.65, 0.4 and 0.15, then -0.1 ends the
			// action.
			if (System.currentTimeMillis() - this.lastStepTime > 100L) {
				this.progress -= this.progressStep;
				this.lastStepTime = System.currentTimeMillis();
			}
			if (this.progress < 0.1F) {
				super.getTarget().onActionEnded(this);
			}
		}
		// Position moves one pixel per axis at most every 100 ms, so moving from (0,0) toward
		// (5,3) reaches y after three moves and x after five.
		if ((this.targetX != this.currentX || this.targetY != this.currentY) && System.currentTimeMillis()
				- this.lastMoveTime > 100L) {
			this.lastMoveTime = System.currentTimeMillis();
			if (this.targetX > this.currentX) {
				this.currentX++;
			} else if (this.targetX < this.currentX) {
				this.currentX--;
			}
			if (this.targetY > this.currentY) {
				this.currentY++;
			} else if (this.targetY < this.currentY) {
				this.currentY--;
			}
		}
		renderer.setFont(font);
	}

	@Override
	final void reset() {
		if (this.image != null) {
			this.image.release();
			this.image = null;
		}
	}

	@Override
	final boolean onPointerPressed(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerDragged(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerMoved(int x, int y) {
		return false;
	}

	@Override
	final boolean onKeyPressed(int key) {
		return false;
	}

	@Override
	final boolean onKeyReleased(int key) {
		return false;
	}
}
