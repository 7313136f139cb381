/*
 * A horizontally paging container. Each child is placed one picker width to the right of the
 * previous one, offsetX slides the strip, and a row of dots marks the page nearest the centre. A
 * drag moves the strip directly. On release, a short fast swipe sets a velocity limited to the
 * next page, and anything else snaps to the nearest page. paintContent advances the strip by
 * velocity each frame and snaps once a clamp stops it. scrollToItem commits the selected index and
 * notifies the listener only when called with no distance left. onPress sets the bounds that
 * clampOffset enforces during a drag.
 */
package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class ItemPicker extends Container {
	public byte alignment;

	private int itemSize;

	private Texture selectedImage;

	private Texture unselectedImage;

	private int contentOffset;

	private int selectedIndex;

	private boolean firstLayout;

	private int dragStartX;

	private float velocity;

	private int minOffset;

	private int maxOffset;

	private int touchStartX;

	private long dragStartTime;

	private CommandHandler listener;

	public ItemPicker() {
		this.alignment = 1;
		this.firstLayout = true;
		this.contentOffset = 0;
		this.itemSize = 20;
		this.dragStartTime = 0;
		this.selectedIndex = 0;
		this.selectedImage = DefaultPlatform.getDefault().loadTexture("/quiimgs/apple_select.png");
		this.unselectedImage = DefaultPlatform.getDefault().loadTexture("/quiimgs/apple_not_select.png");
	}

	/**
	 * Hitting either bound zeroes velocity, and paintContent treats that as the signal to snap.
	 */
	private float clampOffset(float offset) {
		if (offset > this.maxOffset) {
			offset = this.maxOffset;
			this.velocity = 0.0f;
		}
		if (offset < this.minOffset) {
			offset = this.minOffset;
			this.velocity = 0.0f;
		}
		return offset;
	}

	private void notifySelection() {
		if (this.getChildren().size() > 0 && this.listener != null) {
			this.listener.onItemSelected(this, this.selectedIndex,
					(Container) this.getChildren().elementAt(this.selectedIndex));
		}
	}

	/**
	 * Picks the page whose centre is nearest: width 100 and offsetX -160 give (160 + 50) / 100 =
	 * 2.
	 */
	private void snapToNearest() {
		this.scrollToItem((byte) ((-this.offsetX + this.getWidth() / 2) / this.getWidth()));
	}

	public final void release() {
		this.selectedImage.dispose();
		this.unselectedImage.dispose();
		super.release();
	}

	/**
	 * Sets a velocity of a tenth of the remaining distance, at least 1 in size, and narrows the
	 * bounds so the strip stops exactly on the target page. With width 100, item 2 and offsetX
	 * -150, toOffset is -50, velocity is -5 and minOffset becomes -200.
	 */
	public final void scrollToItem(final byte item) {
		final int toOffset = -this.getWidth() * item - this.offsetX;
		this.velocity = toOffset / 10 != 0 ? toOffset / 10 : Integer.signum(toOffset);
		if (toOffset < 0) {
			this.maxOffset = 0;
			this.minOffset = -this.getWidth() * item;
		} else if (toOffset > 0) {
			this.maxOffset = -this.getWidth() * item;
			this.minOffset = this.getWidth() - this.contentOffset;
		} else {
			this.selectedIndex = item;
			this.notifySelection();
		}
	}

	public final void setListener(final CommandHandler listener) {
		this.listener = listener;
	}

	/**
	 * Each child is inset 5 pixels at the running contentOffset, which then grows by one width.
	 * Alignment 1 leaves itemSize at the bottom for the dots, alignment 0 leaves it at the top,
	 * and other values use the full height.
	 */
	public final void addChild(final Widget widget) {
		if (this.alignment == 1) {
			widget.setBounds(this.contentOffset + 5, 5, this.getWidth() - 10,
					this.getHeight() - 5 - this.itemSize);
		} else if (this.alignment == 0) {
			widget.setBounds(this.contentOffset + 5, this.itemSize + 5, this.getWidth() - 10,
					this.getHeight() - 5 - this.itemSize);
		} else {
			widget.setBounds(this.contentOffset + 5, 5, this.getWidth() - 10,
					this.getHeight() - 5);
		}
		super.addChild(widget);
		this.contentOffset += this.getWidth();
	}

	public final void paintContent(final Renderer renderer, final int offsetX, final int offsetY) {
		super.paintContent(renderer, offsetX, offsetY);
		// The strip moves by velocity per frame. When clampOffset zeroes the velocity at a bound,
		// the strip snaps to the nearest page.
		if (this.velocity != 0.0f) {
			this.offsetX = (int) this.clampOffset(this.offsetX + this.velocity);
			if (this.velocity == 0.0f) {
				this.snapToNearest();
			}
		}
		// Dots are 15 pixels apart and centred across the width; the highlighted dot uses the same
		// nearest-page rule as snapToNearest.
		final int dotsWidth = this.getChildren().size() * 15;
		int dotsStripY;
		if (this.alignment == 1) {
			dotsStripY = this.getHeight() + offsetY - 15;
		} else {
			dotsStripY = offsetY + (this.itemSize - 10) / 2;
		}
		final int selectedDot = (-this.offsetX + this.getWidth() / 2) / this.getWidth();
		for (int i = 0; i < this.getChildren().size(); ++i) {
			if (i == selectedDot) {
				renderer.drawTexture(this.selectedImage, 
						offsetX + (this.getWidth() - dotsWidth) / 2 + i * 15,dotsStripY);
			} else {
				renderer.drawTexture(this.unselectedImage,
						offsetX + (this.getWidth() - dotsWidth) / 2 + i * 15,dotsStripY);
			}
		}
		// The listener hears the initial selection once, on the first paint.
		if (this.firstLayout) {
			this.notifySelection();
			this.firstLayout = false;
		}
	}

	/**
	 * A release counts as a fling when the pointer moved more than 40 pixels within 500 ms.
	 * Velocity is the distance times 100 over the time, so 200 pixels in 250 ms gives 80. Swipes
	 * under 100 ms instead use a tenth of the width. The bounds are then narrowed to one page
	 * beyond selectedIndex, so a fling moves at most one page.
	 */
	public final void onDragEnd(final int screenX, final int screenY) {
		final int dragTime = (int) (System.currentTimeMillis() - this.dragStartTime);
		if (Math.abs(this.touchStartX - screenX) > 40 && dragTime <= 500) {
			// If the strip lies outside the allowed range, it snaps back instead of flinging.
			if (this.offsetX > 0 || this.offsetX < this.minOffset) {
				this.velocity = 0.0f;
				this.snapToNearest();
				return;
			}
			this.velocity = (screenX - this.touchStartX) * 100.0f / dragTime;
			if (dragTime < 100) {
				this.velocity = ((screenX - this.touchStartX > 0) ? this.getWidth()
						: (-this.getWidth())) / 10;
			}
			if (this.velocity < 0.0f) {
				this.minOffset = Math.max(this.minOffset, -(this.selectedIndex + 1)
						* this.getWidth());
			} else {
				this.maxOffset = Math.min(0, -(this.selectedIndex - 1) * this.getWidth());
			}
		} else {
			this.snapToNearest();
		}
	}

	public final int getActiveIndex() {
		return this.getSelectedIndex();
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final void setSelectedIndex(final byte index) {
		// Negative indices become 0, and the strip jumps there at once, without animation.
		this.offsetX = -(this.selectedIndex = (byte) Math.max(0, index)) * this.getWidth();
		this.notifySelection();
	}

	/**
	 * Moves by the change since the last drag event, because dragStartX is updated on each call;
	 * any running fling is cancelled.
	 */
	public final void onDrag(final int screenX, final int screenY) {
		this.velocity = 0.0f;
		final int newOffset = screenX - this.dragStartX + this.offsetX;
		this.offsetX = (int) this.clampOffset(newOffset);
		this.dragStartX = screenX;
		this.refresh();
	}

	public final void removeChild(final Widget widget) {
		// contentOffset shrinks by one width before the removal; once the list is empty, both
		// contentOffset and selectedIndex return to 0.
		this.contentOffset -= super.getWidth();
		super.removeChild(widget);
		if (this.getChildren().size() == 0) {
			this.selectedIndex = 0;
			this.contentOffset = 0;
		}
	}

	/**
	 * Resets the clamp range to the whole strip: with three children of width 100, contentOffset
	 * is 300 and offsetX may range from -200 to 0.
	 */
	public final void onPress(final int screenX, final int screenY) {
		this.dragStartX = screenX;
		this.dragStartTime = System.currentTimeMillis();
		this.touchStartX = screenX;
		this.maxOffset = 0;
		this.minOffset = this.getWidth() - this.contentOffset;
	}

	public final void reset() {
		super.reset();
		this.contentOffset = 0;
		this.selectedIndex = 0;
	}

}
