package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * The renderer to draw the title and the text of the personal reward field.
 * 
 */
final class RewardTextRenderer implements TextFieldPainter {
	final GuildWarRewardDialog owner;

	RewardTextRenderer(final GuildWarRewardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(final Renderer r, final Texture dialogBackground,
			final Cursor header, final int headerHeight,
			final Cursor description, final int descriptionHeight,
			final Cursor ft, final int footerHeight, final int x,
			final int y, final int w, final int h,
			final Alignment linkAlignment, final boolean selectedLink) {
		// Text starts 20px in from x. The header sits 15px below y.
		final int padding = x + 20;
		int top = y + 15;

		final Font previousFont = r.getFont();

		r.setFont(GameResources.fontSize26);
		r.drawString(header, 0xffff00, 0, padding, top,
				Alignment.LEFT);
		// The description starts one header line height plus 10px below the header line. It wraps at w
		// - 15.
		top += r.getFont().getLineHeight() + 10;

		r.setFont(GameResources.fontSize22);
		r.drawWrappedString(0xe0e1a5, description, padding, top, w - 15,
				Alignment.LEFT);

		// Restores the caller's font so later drawing on this renderer is unaffected.
		r.setFont(previousFont);
	}
}
