/*
 * Paints the guild-score field of the guild-war window: the owner's textBackground stretched over
 * the whole field, then the description centred on top in size-22 white. It reads textBackground
 * on each paint, so it depends on the window being between onInit and cancel.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class GuildScoreFieldRenderer implements TextFieldPainter {
	final GuildWarWindow owner;

	GuildScoreFieldRenderer(final GuildWarWindow owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(final Renderer r, final Texture dialogBackground,
			final Cursor header, final int headerHeight,
			final Cursor description, final int descriptionHeight,
			final Cursor ft, final int footerHeight, final int x,
			final int y, final int w, final int h,
			final Alignment linkAlignment, final boolean selectedLink) {

		r.drawImage(this.owner.textBackground, x, y, w, h, 0, 0, this.owner.textBackground.getWidth(),
				this.owner.textBackground.getHeight());

		// The font is saved and restored around the size-22 text, so drawing that follows keeps
		// the font it had before this field.
		final Font previousFont = r.getFont();
		r.setFont(GameResources.fontSize22);

		// Centred by width, and by line height with 6px added. For example, w 198 and text 120 give x +
		// 39; h 30 and line height 22 give y + 10.
		r.drawString(description, 0xffffff, 0, x
				+ (w - r.getFont().measureText(
						description.toString()))
				/ 2, y + 6
				+ (h - r.getFont().getLineHeight()) / 2, Alignment.LEFT);

		r.setFont(previousFont);
	}
}
