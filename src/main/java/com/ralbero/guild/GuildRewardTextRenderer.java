/*
 * Draws the guild-reward text field in two parts: the header in size-26 yellow at 20px in and 15px
 * down, then the description wrapped below it in size-22. The footer, background and link
 * parameters are ignored, and the renderer's font is restored afterwards.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class GuildRewardTextRenderer implements TextFieldPainter {
	final GuildWarRewardDialog owner;

	GuildRewardTextRenderer(final GuildWarRewardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(final Renderer r, final Texture dialogBackground,
			final Cursor header, final int headerHeight,
			final Cursor description, final int descriptionHeight,
			final Cursor ft, final int footerHeight, final int x,
			final int y, final int w, final int h,
			final Alignment linkAlignment, final boolean selectedLink) {
		final int padding = x + 20;
		int top = y + 15;

		final Font previousFont = r.getFont();

		r.setFont(GameResources.fontSize26);
		r.drawString(header, 0xffff00, 0, padding, top,
				Alignment.LEFT);
		// The description starts one size-26 line height plus 10px below the header's top; for
		// example, y 0 and a line height of 30 put it at 55, wrapping at w - 15.
		top += r.getFont().getLineHeight() + 10;

		r.setFont(GameResources.fontSize22);
		r.drawWrappedString(0x9aadb4, description, padding, top, w - 15,
				Alignment.LEFT);

		r.setFont(previousFont);
	}
}
