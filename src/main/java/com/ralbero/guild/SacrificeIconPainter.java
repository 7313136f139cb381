/*
 * Stretches the whole bgImage over the container's bounds. rebuildContent uses it for the strip to
 * the left of the record column.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SacrificeIconPainter implements ItemPainter {
	final GuildPanel owner;

	SacrificeIconPainter(GuildPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height, boolean focused, Container c) {
		g.drawImageRegion(owner.bgImage, x, y, width, height, 0, 0, owner.bgImage.getWidth(), owner.bgImage.getHeight());
	}
}
