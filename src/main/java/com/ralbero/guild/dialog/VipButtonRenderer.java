/*
 * Paints the shop dialog's VIP requirement text at fontSize24, 10 below the field's top, centred
 * horizontally by its own measured width.
 */
package com.ralbero.guild.dialog;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class VipButtonRenderer implements TextFieldPainter
{

	final GuildShopDialog owner;

	VipButtonRenderer(GuildShopDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void paintTextField(Renderer g, Texture icon, Cursor caption, int captionArg, Cursor text, int textArg, Cursor extra, int extraArg, int x, int y, int width, int height, Alignment align, boolean selected)
    {
        g.setFont(GameResources.fontSize24);
        // A 560-wide field with 300-wide text starts the text at x + 130.
        g.drawText(0xfffffff, text, x + (width - g.getFont().measureText(text.toString())) / 2, y + 10);
    }
}
