/*
 * Draws only the description of the reward dialog's tip field, in size-20 font at the field's left
 * edge and 8px below its top, then restores the renderer's previous font. The header, footer and
 * background parameters are ignored.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * The renderer to draw the tip text below the reward panels.
 * 
 */
final class TipTextRenderer implements TextFieldPainter {
	final GuildWarRewardDialog owner;

	TipTextRenderer(final GuildWarRewardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(final Renderer r, final Texture dialogBackground,
			final Cursor header, final int headerHeight,
			final Cursor description, final int descriptionHeight,
			final Cursor ft, final int footerHeight, final int x,
			final int y, final int w, final int h,
			final Alignment linkAlignment, final boolean selectedLink) {
		final Font previousFont = r.getFont();

		r.setFont(GameResources.fontSize20);
		// This uses drawString rather than drawWrappedString, so the tip is given no width limit
		// and is not wrapped to the field.
		r.drawString(description, 0xe0e1a5, 0, x, y + 8, Alignment.LEFT);

		r.setFont(previousFont);
	}
}
