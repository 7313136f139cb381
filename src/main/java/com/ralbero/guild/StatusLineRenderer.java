/*
 * Paints two strings on one line at fontSize22 with no background: first the field's own text,
 * then the label built from GuildData's current war state, both with the same two colour values.
 */
package com.ralbero.guild;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.game.ui.GameResources;
import com.ralbero.e.render.TextFieldPainter;

final class StatusLineRenderer implements TextFieldPainter
{
	final GuildWarWindow owner;
	StatusLineRenderer(GuildWarWindow window)
	{
		owner = window;
	}
	@Override
    public final void paintTextField(Renderer g, Texture icon, Cursor caption, int captionArg, Cursor text, int textArg, Cursor extra, int extraArg, int x, int y, int width, int height, Alignment align, boolean selected)
    {
        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize22);
        // The line is centred vertically and then moved down 8: a 40-high field with a 24 line
        // height draws at y + 16.
        g.drawText(text, 0xffffff, 0x2c4985, x, y + 8 + (height - g.getFont().getLineHeight()) / 2, Alignment.LEFT);
        // Moves x past the first string plus a 2-unit gap, so the war state label follows on the
        // same line.
        x += g.getFont().measureText(text.toString()) + 2;
        // The label is fetched on every paint, so it follows the war state without any refresh
        // call.
        text = GuildData.getInstance().getWarState().buildStatusLabel();
        g.drawText(text, 0xffffff, 0x2c4985, x, y + 8 + (height - g.getFont().getLineHeight()) / 2, Alignment.LEFT);
        g.setFont(oldFont);
    }
}
