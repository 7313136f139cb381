/*
 * Paints the panel's info text left-aligned across the item width, 5 below the item top, in a
 * fixed color and the size-20 game font.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class NameLabelPainter implements ItemPainter {
	final LifeHuntingPanel owner;

	NameLabelPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void paintItem(final Renderer renderer, final int x, int y, final int width,
			final int height, final boolean pressed, final Container container) {
		// The previous font is saved here and restored after drawing, so the font switch does not
		// affect later painting.
		final Font previousFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize20);
		renderer.drawText(11314054, this.owner.infoText, x, y + 5, width,
				Alignment.LEFT);
		renderer.setFont(previousFont);
	}
}
