/*
 * Paints a button image through its HoverGlowPanel, so the glow enlargement applies while the
 * panel is hovered.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class GlowImagePainter implements ButtonPainter {
	final HoverGlowPanel owner;

	private final Texture image;

	GlowImagePainter(HoverGlowPanel panel, final Texture image) {
		this.owner = panel;
		this.image = image;
	}

	@Override
	public final void paintButton(final Renderer renderer, final Cursor label, final int x,
			final int y, final int width, final int height, final boolean pressed, final Object userData,
			final ActionButton actionButton) {
		// While pressed, the texture's dim flag is set only for this draw and cleared right after,
		// so it does not persist into later draws of that texture.
		if (pressed) {
			this.image.setDimmed(true);
		}
		this.owner.paintImage(renderer, this.image, x, y, width, height);
		if (pressed) {
			this.image.setDimmed(false);
		}
	}
}
