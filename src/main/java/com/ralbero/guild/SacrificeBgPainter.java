/*
 * Paints the record column by drawing the panel's textBgImage unscaled at the container origin. It
 * ignores size and focus and needs the texture loaded, so it must not run after cancel.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SacrificeBgPainter implements ItemPainter {
	final GuildPanel owner;

	SacrificeBgPainter(GuildPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height, boolean focused, Container c) {
		g.drawImage(owner.textBgImage, x, y);
	}
}
