/*
 * Paints a text field with the owner window's textBackground scaled over the full field, then the
 * field's text in white at fontSize22, centred across the width.
 */
package com.ralbero.guild;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.game.ui.GameResources;
import com.ralbero.e.render.TextFieldPainter;

final class RemainingLivesFieldRenderer implements TextFieldPainter
{
	final GuildWarWindow owner;
	RemainingLivesFieldRenderer(GuildWarWindow window)
	{
		owner = window;
	}

	@Override
	public final void paintTextField(Renderer g, Texture icon, Cursor caption, int captionArg, Cursor text, int textArg, Cursor extra, int extraArg, int x, int y, int width, int height, Alignment align, boolean selected)
    {
        // The whole texture is the source rectangle, so it stretches to width by height whatever
        // its pixel size.
        g.drawTexture(owner.textBackground, x, y, width, height, 0, 0, owner.textBackground.getWidth(), owner.textBackground.getHeight());
        Font oldFont = g.getFont();
        // The text is measured after this font is set, so centring uses its width: a 150-wide
        // field with 50-wide text starts the text at x + 50.
        g.setFont(GameResources.fontSize22);
        // LEFT is passed because x already holds the centring offset; the extra 6 moves the text
        // down from the line-height-centred position.
        g.drawText(text, 0xffffff, 0, x + (width - g.getFont().measureText(text.toString())) / 2, y + 6 + (height - g.getFont().getLineHeight()) / 2, Alignment.LEFT);
        g.setFont(oldFont);
    }
}
