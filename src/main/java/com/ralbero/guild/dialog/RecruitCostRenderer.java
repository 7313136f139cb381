/*
 * Paints the recruit cost label in white at fontSize24, 8 below the field's top, centred by the
 * width of a copy of the message rebuilt from price.
 */
package com.ralbero.guild.dialog;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class RecruitCostRenderer implements TextFieldPainter
{
	final RecruitDialog owner;
    private final int price;
	RecruitCostRenderer(RecruitDialog dialog, int i)
	{
		owner = dialog;
        price = i;
	}

	@Override
	public final void paintTextField(Renderer g, Texture icon, Cursor caption, int captionArg, Cursor text, int textArg, Cursor extra, int extraArg, int x, int y, int width, int height, Alignment align, boolean selected)
    {
        g.setFont(GameResources.fontSize24);
		// The rebuilt copy lacks the label's colour tags, so the markup does not widen the
		// centring offset.
		g.drawText(0xffffff, text, x + (width - g.getFont().measureText((new StringBuilder()).append("\u6D88\u8017").append(price).append("\u5143\u5B9D\u53EF\u968F\u673A\u53EC\u5524\u4E00\u540D\u5728\u7EBF\u516C\u4F1A\u4EBA\u5458").toString())) / 2, y + 8, width, Alignment.LEFT);
    }
}
