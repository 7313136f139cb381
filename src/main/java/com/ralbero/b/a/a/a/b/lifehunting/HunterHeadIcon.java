/*
 * Draws one hunter's head portrait and its effects. paint records where it drew and loads the head
 * image from the image cache by headId. An unhighlighted head is drawn dimmed at plain scale; a
 * highlighted head is drawn through a HoverGlowPanel with a looping glow animation on top.
 * setHovered starts a hover animation that paint plays with a full-screen clip. The animation is
 * dropped once its draw returns false and the icon is no longer hovered.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class HunterHeadIcon {
	private byte hunterType;
	private boolean selected;
	private int headId;
	private boolean hovered;
	private int slotIndex;
	private int posX;
	private int posY;
	private String name;
	private LoopAnimation hoverAnimation;
	private LoopAnimation glowAnimation;

	public HunterHeadIcon() {
		hovered = false;
	}

	public final byte getHunterType() {
		return this.hunterType;
	}

	public final void setHunterType(final byte hunterType) {
		this.hunterType = hunterType;
	}

	public final void setHeadId(final int headId) {
		this.headId = headId;
	}

	public final void paint(final Renderer renderer, final int x, final int posY,
			final int width, final int height, final HoverGlowPanel hoverGlowPanel) {
		this.posY = posY;
		this.posX = x;
		final Texture image = ImageCache.getInstance()
				.getImage(
						"/images/ui/lifeHunting/hunters/heads",
						this.headId, 888888);
		// An unhighlighted head is dimmed only for this draw, and the flag is reset below, so the
		// image from the cache is left undimmed after this paint.
		if (!this.selected) {
			image.setDimmed(true);
		}
		if (this.selected) {
			hoverGlowPanel.paintImage(renderer, image, x, posY, width, height);
		} else {
			renderer.drawScaledImage(image, x, posY, width, height, 0, 0, image.getWidth(), image.getHeight());
		}
		if (!this.selected) {
			image.setDimmed(false);
		}
		if (this.selected) {
			// The glow animation is created on the first highlighted paint and kept until release.
			if (this.glowAnimation == null) {
				this.glowAnimation = new LoopAnimation("/ani/ui/2012.ani");
			}
			this.glowAnimation.draw(x + image.getWidth() / 2, posY
					+ image.getHeight() / 2);
		}
		if (this.hoverAnimation != null) {
			renderer.saveClip();
			// Widening the clip to the whole screen lets the hover animation extend past the
			// portrait. saveClip and restoreClip keep the caller's clip intact.
			renderer.setClip(0, 0,
					DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform
							.getDefault().getScreenHeight());
			if (!this.hoverAnimation.draw(x + image.getWidth() / 2,
					posY + image.getHeight() / 2)) {
				// While the icon is hovered, the animation is kept even after draw returns false.
				// A new one is only made by setHovered when none exists.
				if (!this.hovered) {
					this.hoverAnimation = null;
				}
			}
			renderer.restoreClip();
		}
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setHighlighted(final boolean selected) {
		this.selected = selected;
	}

	public final int getPosX() {
		return this.posX;
	}

	public final void setSlotIndex(final int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public final void setHovered(final boolean hovered) {
		this.hovered = hovered;
		if (hovered && this.hoverAnimation == null) {
			this.hoverAnimation = new LoopAnimation("/ani/ui/3003.ani");
		}
	}

	public final int getPosY() {
		return this.posY;
	}

	public final boolean isHighlighted() {
		return this.selected;
	}

	public final boolean isHovered() {
		return this.hovered;
	}

	public final void release() {
		if (this.glowAnimation != null) {
			this.glowAnimation = null;
		}
		if (this.hoverAnimation != null) {
			this.hoverAnimation = null;
		}
	}
}
