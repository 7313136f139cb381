/*
 * Paints the shop cost label at fontSize24, 5 below the field's top, centred by the width of a
 * copy of the message rebuilt from price.
 */
package com.ralbero.guild.dialog;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ShopCostRenderer implements TextFieldPainter
{

	final GuildShopDialog owner;
	
    private final int price;
	
	ShopCostRenderer(GuildShopDialog dialog, int price1)
	{
		owner = dialog;
        price = price1;
	}
	
	@Override
	public final void paintTextField(Renderer g, Texture icon, Cursor caption, int captionArg, Cursor text, int textArg, Cursor extra, int extraArg, int x, int y, int width, int height, Alignment align, boolean selected)
    {
        g.setFont(GameResources.fontSize24);
		// The rebuilt copy lacks the label's colour tags, so the markup does not widen the
		// centring offset.
		g.drawText(16777215, text, x + (width - g.getFont().measureText((new StringBuilder()).append("\u6D88\u8017").append(price).append("\u5143\u5B9D\u7ACB\u5373\u5237\u65B0\u516C\u4F1A\u5546\u54C1").toString())) / 2, y + 5, width, Alignment.LEFT);
    }
}
