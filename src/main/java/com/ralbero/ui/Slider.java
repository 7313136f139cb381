/*
 * A horizontal slider: a track built from left cap, stretched centre and right cap images, a thumb
 * image moving along it, and an optional text label drawn before the track. The track geometry and
 * the starting thumb position from percent are computed on the first paint and then kept. A drag
 * moves the thumb by the pointer's distance from the press point and reports the thumb offset and
 * its maximum to the listener. The A and D keys fake a 5-pixel drag.
 */
package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class Slider extends Container {

	/**
	 * Read only on the first paint; the default -1 leaves the thumb at 0 after clamping.
	 */
	int percent;

	/**
	 * The part of the current drag already added to thumbOffset, so each drag event can take it
	 * back and apply the new total.
	 */
	int dragDelta;
	private Texture[] images;

	int trackStart;

	int trackLength;

	private int thumbOffset;

	/**
	 * When false, drags to the right of the press point are ignored.
	 */
	private boolean dragAlways;

	private int[] imageSizes;

	private int[] trackPositions;

	private SliderListener listener;
	private int pressX;

	public Slider() {
		this.trackStart = 0;
		this.trackLength = 0;
		this.thumbOffset = 0;
		this.images = new Texture[4];
		this.dragAlways = true;
		this.dragDelta = 0;
		this.percent = -1;
		this.pressX = -1;
		super.setInteractive(true);
		this.images[0] =  DefaultPlatform.getDefault()
				.loadImage("/quiimgs/slider_l.png");
		this.images[1] = DefaultPlatform.getDefault()
				.loadImage("/quiimgs/slider_r.png");
		this.images[2] = DefaultPlatform.getDefault()
				.loadImage("/quiimgs/slider_c.png");
		this.images[3] =  DefaultPlatform.getDefault()
				.loadImage("/quiimgs/slider_button.png");
		(this.imageSizes = new int[8])[0] = this.images[0].getWidth();
		this.imageSizes[1] = this.images[0].getHeight();
		this.imageSizes[2] = this.images[1].getWidth();
		this.imageSizes[3] = this.images[1].getHeight();
		this.imageSizes[4] = this.images[2].getWidth();
		this.imageSizes[5] = this.images[2].getHeight();
		this.imageSizes[6] = this.images[3].getWidth();
		this.imageSizes[7] = this.images[3].getHeight();
		super.setBackgroundImage( DefaultPlatform.getDefault().createPlaceholderTexture());
	}

	public final void setPercent(final int percent) {
		this.percent = percent;
	}

	public final void setListener(final SliderListener listener) {
		this.listener = listener;
	}

	public final void paintContent(final Renderer renderer, final int offsetX, final int offsetY) {
		// A null trackPositions marks that layout has not run yet. Its one entry is the stretched
		// width of the centre piece: the track minus both caps.
		if (this.trackPositions == null) {
			if (super.getText() != null) {
				// With text, the track starts 5 pixels after the text and is shorter by that much:
				// width 200 and text 50 wide give trackLength 145.
				this.trackLength = super.getWidth()
						- renderer.getFont().stringWidth(super.getText()) - 5;
				this.trackStart += renderer.getFont().stringWidth(super.getText())
				+ offsetX + 5;
			} else {
				this.trackLength = super.getWidth();
				this.trackStart = offsetX;
			}
			this.trackPositions = new int[1];
			this.trackPositions[0] = this.trackLength - this.imageSizes[0]
					- this.imageSizes[2];
			// A 200-pixel track, a 20-pixel thumb and percent 50 give 180 × 50 / 100 = 90, then
			// the value is clamped into 0 to 180.
			this.thumbOffset = (this.trackLength - this.imageSizes[6]) * this.percent
			/ 100;
			if (this.thumbOffset < 0) {
				this.thumbOffset = 0;
			}
			if (this.thumbOffset > this.trackLength - this.imageSizes[6]) {
				this.thumbOffset = this.trackLength - this.imageSizes[6];
			}
		}
		if (super.getText() != null) {
			renderer.drawText(13302015,this
					.prepareTextRenderer(),
					offsetX,
				FrameRenderer.centerTextY(renderer, offsetY,
							this.getHeight()));
		}
		// The track is centred vertically by the left cap's height, and the thumb is centred on
		// the track.
		final int sliderY = offsetY + (this.getHeight() - this.imageSizes[1]) / 2;
		renderer.drawTexture(this.images[0], this.trackStart, sliderY);
		renderer.drawTexture(this.images[1], this.trackStart + this.trackLength
				- this.imageSizes[2], sliderY);
		renderer.drawTextureRegion(this.images[2], this.trackStart + this.imageSizes[0],
				sliderY, this.trackPositions[0], this.imageSizes[5], 0, 0, this.imageSizes[4],
				this.imageSizes[5]);
		final int thumbY = (this.imageSizes[1] - this.imageSizes[7]) / 2 + sliderY;
		renderer.drawTexture(this.images[3], this.trackStart + this.thumbOffset, thumbY);
	}

	public final void onDragEnd(final int screenX, final int screenY) {
		this.pressX = -1;
		this.dragDelta = 0;
	}

	/**
	 * Takes back the previous delta before adding the new one, so the thumb ends at its press-time
	 * position plus the total movement. Press at 100, then drags at 110 and 130 give +10 and then
	 * +30 overall.
	 */
	public final void onDrag(final int screenX, final int screenY) {
		if (screenX - this.pressX > 0 && !this.dragAlways) {
			return;
		}
		this.thumbOffset -= this.dragDelta;
		this.dragDelta = screenX - this.pressX;
		this.thumbOffset += this.dragDelta;
		if (this.thumbOffset < 0) {
			this.thumbOffset = 0;
		}
		if (this.thumbOffset > this.trackLength - this.imageSizes[6]) {
			this.thumbOffset = this.trackLength - this.imageSizes[6];
		}
		// The listener gets the thumb position and its maximum, not a percentage.
		if (this.listener != null) {
			this.listener.onChanged(this.thumbOffset, this.trackLength
					- this.imageSizes[6]);
		}
	}

	public final void onPress(final int screenX, final int screenY) {
		this.pressX = screenX;
	}

	// 87/83 are 'W'/'S' (ignored), 65/68 are 'A'/'D' (step left/right)
	final boolean handleKey(final int keyCode) {
		boolean handled = false;
		// Each step fakes a press at 10 and a drag to 5 or 15, then ends it, moving the thumb 5
		// pixels; every other key returns false.
		if (keyCode != 87 && keyCode != 83) {
			if (keyCode == 65) {
				this.pressX = 10;
				this.onDrag(5, 10);
				this.onDragEnd(5, 10);
				handled = true;
			} else if (keyCode == 68) {
				this.pressX = 10;
				this.onDrag(15, 10);
				this.onDragEnd(15, 10);
				handled = true;
			}
		}
		return handled;
	}
}
