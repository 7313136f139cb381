/*
 * A container that scrolls its single child inside its own bounds. offsetX and offsetY run from 0
 * down to a negative limit: the panel size minus the child size. Dragging moves the content along
 * the axes that direction allows (0 horizontal, 1 vertical, 2 both), and a quick release starts a
 * fling. Before painting children and scroll bars, each paintContent applies velocity, friction
 * and clamping. targetX and targetY are the lower clamp limits: updateBounds sets them to the full
 * range, and scrollBy replaces them with a destination.
 */
package com.ralbero.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.ScrollPanelPainter;

public final class ScrollPanel extends Container {
	private long downTime;
	private boolean dragged;
	private int lastY;
	private int lastX;
	private int downY;
	private int downX;
	private byte direction;
	private int maxOffsetX;
	private int maxOffsetY;
	private boolean moving;
	private ScrollPanelPainter scrollBarPainter;
	private int targetX;
	private int targetY;
	private float velocityX;
	private float velocityY;
	private ScrollListener scrollListener;

	public ScrollPanel() {
		this.direction = 2;
		this.maxOffsetX = 0;
		this.maxOffsetY = 0;
		this.moving = false;
		this.targetX = 0;
		this.targetY = 0;
		this.velocityX = 0.0f;
		this.velocityY = 0.0f;
		super.setText("QScrollPanel");
	}

	/**
	 * Content may not pass 0 or go below targetY; either stop zeroes the velocity, ending the
	 * fling.
	 */
	private void clampY() {
		if (this.offsetY > 0) {
			this.offsetY = 0;
			this.velocityY = 0.0f;
		}
		if (this.offsetY < this.targetY) {
			this.offsetY = this.targetY;
			this.velocityY = 0.0f;
		}
	}

	/**
	 * Moves velocity toward zero by friction without crossing zero: 10 with friction 3.8 gives
	 * 6.2, then 2.4, then 0. With the negative friction that scrollBy sets, the speed grows
	 * instead, and only the clamp stops it.
	 */
	public final float applyFriction(float velocity) {
		if (velocity > 0.0f) {
			velocity -= this.friction;
			if (velocity < 0.0f) {
				velocity = 0.0f;
			}
		} else if (velocity < 0.0f) {
			velocity += this.friction;
			if (velocity > 0.0f) {
				velocity = 0.0f;
			}
		}
		return velocity;
	}

	private void clampX() {
		if (this.offsetX > 0) {
			this.offsetX = 0;
			this.velocityX = 0.0f;
		}
		if (this.offsetX < this.targetX) {
			this.offsetX = this.targetX;
			this.velocityX = 0.0f;
		}
	}

	public final void setDirection(final byte direction) {
		this.direction = direction;
	}

	/**
	 * Resets horizontal scroll to 0; only the lower limits are applied here.
	 */
	public final void setScrollY(
	final int offsetY) {
		this.offsetX = 0;
		this.offsetY = offsetY;
		if (this.offsetX < this.maxOffsetX) {
			this.offsetX = this.maxOffsetX;
		}
		if (this.offsetY < this.maxOffsetY) {
			this.offsetY = this.maxOffsetY;
		}
	}

	public final void setScrollListener(final ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * The panel holds at most one child. A previous child is destroyed, scroll returns to the
	 * origin, and the limits are recomputed from the new child's size, so the child should be
	 * sized before it is added.
	 */
	public final void addChild(final Widget widget) {
		this.offsetX = 0;
		this.offsetY = 0;
		if (this.getChildren().size() > 0) {
			((Widget) this.getChildren().remove(0)).destroy();
		}
		super.addChild(widget);
		this.updateBounds();
	}

	/**
	 * Velocity is applied before painting, so the frame shows the new position. moving keeps the
	 * scroll bars shown during a fling, and dragged does the same during a drag.
	 */
	public final void paintContent(final Renderer renderer, final int offsetX, final int offsetY) {
		if (this.velocityX != 0.0f) {
			this.velocityX = this.applyFriction(this.velocityX);
			this.offsetX = (int) (this.offsetX + this.velocityX);
			this.clampX();
		}
		if (this.velocityY != 0.0f) {
			this.velocityY = this.applyFriction(this.velocityY);
			this.offsetY = (int) (this.offsetY + this.velocityY);
			this.clampY();
		}
		if (this.velocityX == 0.0f && this.velocityY == 0.0f) {
			this.moving = false;
		} else {
			this.moving = true;
		}
		super.paintContent(renderer, offsetX, offsetY);
		if (this.scrollBarPainter == null) {
			SkinRegistry.getInstance();
			this.scrollBarPainter = SkinRegistry.getScrollPanelPainter();
		}
		if (this.getChildren().size() > 0) {
			this.scrollBarPainter.paintScrollBars(renderer, offsetX, offsetY, this.getWidth(), this
					.getHeight(), ((Widget) this.getChildren().elementAt(0)).getWidth(),
					((Widget) this.getChildren().elementAt(0)).getHeight(), this.offsetX,
					this.offsetY, this.direction, this.moving || this.dragged);
		}
	}

	/**
	 * A fling starts only when the release comes between 30 and 400 ms after the press and both
	 * offsets are in range. Velocity is the drag distance times 50 over the press time, so 120
	 * pixels in 200 ms gives 30, and friction 3.8 then slows it each frame.
	 */
	public final void onDragEnd(final int screenX, final int screenY) {
		if (System.currentTimeMillis() - this.downTime < 400L) {
			final int pressDuration = (int) (System.currentTimeMillis() - this.downTime);
			if (pressDuration > 30) {
				this.friction = 3.8f;
				if (this.offsetX <= 0 && this.offsetX >= this.maxOffsetX) {
					if (this.offsetY <= 0 && this.offsetY >= this.maxOffsetY) {
						this.velocityX = (this.direction == 0 || this.direction == 2)
								? (screenX - this.downX) * 50.0f / pressDuration : 0.0f;
						this.velocityY = (this.direction == 1 || this.direction == 2)
								? (screenY - this.downY) * 50.0f / pressDuration : 0.0f;
						// Targets return to the full range, replacing any set by scrollBy.
						this.targetX = this.maxOffsetX;
						this.targetY = this.maxOffsetY;
					} else {
						this.velocityY = 0.0f;
					}
				} else {
					this.velocityX = 0.0f;
				}
			}
		}
		this.dragged = false;
	}

	final byte getDirection() {
		return this.direction;
	}

	/**
	 * Content follows the pointer by the change since the last event. An axis moves only while its
	 * target is negative, so content that fits in the panel on that axis cannot be dragged.
	 */
	public final void onDrag(final int screenX, final int screenY) {
		this.dragged = true;
		this.velocityX = 0.0f;
		this.velocityY = 0.0f;
		if ((this.direction == 0 || this.direction == 2)
				&& this.targetX < 0) {
			this.offsetX = screenX - this.lastX + this.offsetX;
			this.clampX();
		}
		if ((this.direction == 1 || this.direction == 2)
				&& this.targetY < 0) {
			this.offsetY = screenY - this.lastY + this.offsetY;
			this.clampY();
		}
		this.lastX = screenX;
		this.lastY = screenY;
		this.refresh();
		this.moving = true;
	}

	public final void onPress(final int screenX, final int screenY) {
		this.lastX = screenX;
		this.lastY = screenY;
		this.downX = screenX;
		this.downY = screenY;
		this.downTime = System.currentTimeMillis();
	}

	public final int getMaxOffsetY() {
		return this.maxOffsetY;
	}

	/**
	 * Each target becomes the current offset plus the distance and serves as the clamp limit.
	 * Speed starts at 10 pixels per frame toward it, and negative friction makes it faster each
	 * frame.
	 */
	public final void scrollBy(final int distanceX, final int distanceY) {
		this.onPress(0, 0);
		this.targetX = this.offsetX + distanceX;
		this.targetY = this.offsetY + distanceY;
		final int offsetDx = this.targetX - this.offsetX;
		if (offsetDx != 0) {
			this.velocityX = (offsetDx > 0 ? 10 : -10);
		}
		final int offsetDy = this.targetY - this.offsetY;
		if (offsetDy != 0) {
			this.velocityY = (offsetDy > 0) ? 10 : -10;
		}
		this.friction = -3.8f;
	}

	public final void setScrollEnabled(final boolean enabled) {
		super.setInteractive(enabled);
	}

	public final void setScrollable(final boolean enabled) {
		super.setInteractive(enabled);
	}

	/**
	 * Reported as a positive number: offsetY -40 gives 40.
	 */
	public final int getScrollY() {
		return -this.offsetY;
	}

	/**
	 * Needs a child at index 0. For example, height 200 with a child 500 high gives a limit of
	 * -300.
	 */
	public final void updateBounds() {
		final Widget childWidget =
		(Widget) super.getChildren().elementAt(0);
		this.maxOffsetX = this.getWidth() - childWidget.getWidth();
		this.maxOffsetY = this.getHeight() - childWidget.getHeight();
		this.targetX = this.maxOffsetX;
		this.targetY = this.maxOffsetY;
	}

}
