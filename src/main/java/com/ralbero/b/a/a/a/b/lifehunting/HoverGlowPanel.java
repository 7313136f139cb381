/*
 * A button whose press state switches a glow. HoverListener sets the hovered flag on press and
 * clears it on release. While the flag is set, paintImage draws the image enlarged and clipped to
 * the enlarged box.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;
import com.ralbero.e.render.ButtonPainter;

public final class HoverGlowPanel extends ActionButton {
	private int glowSize;
	boolean hovered;
	ButtonPressListener hoverListener;

	public HoverGlowPanel() {
		this.glowSize = 10;
		this.hovered = false;
		this.hoverListener = new HoverListener(this);
	}

	@Override
	public final void setPainter(final ButtonPainter buttonPainter) {
		super.setPainter(buttonPainter);
		// Every painter change re-installs the hover listener, so presses drive the hovered flag
		// whatever painter is set.
		this.setListener(this.hoverListener);
	}

	public final void paintImage(final Renderer renderer, final Texture texture, final int x,
			final int y, final int width, final int height) {
		if (this.hovered) {
			renderer.saveClip();
			// enlarge by glowSize on each side while keeping the aspect ratio
			final int inset = ((this.glowSize * 2 + width) * height / width - height) / 2;
			renderer.setClip(x - this.glowSize, y - inset, this.glowSize * 2 + width,
					inset * 2 + height);
			renderer.drawScaledImage(texture, x - this.glowSize, y - inset,
					width + this.glowSize * 2, height + inset * 2,
					0, 0, texture.getWidth(), texture.getHeight());
			renderer.restoreClip();
		} else {
			renderer.drawScaledImage(texture, x, y, width, height, 0, 0, texture.getWidth(), texture.getHeight());
		}
	}

	public final void setImage(final Texture texture) {
		this.setPainter(new GlowImagePainter(this, texture));
	}

	public final void resetGlow() {
		this.glowSize = 10;
	}
}
