/*
 * Draws the detail panel's reward box: the rewardBorder image, then either the field's text
 * followed by the current stage's treasure, experience and, when positive, coin labels one line
 * apart, or, when the stage is locked, the screen's infoText wrapped inside the box.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class RewardInfoPainter implements TextFieldPainter
{
	final EmpowermentTrialScreen instance;

	RewardInfoPainter(final EmpowermentTrialScreen instance)
	{
		super();

		this.instance = instance;
	}
	
	@Override
	public final void paintTextField(final Renderer renderer, final Texture texture, final Cursor title, final int titleWidth, final Cursor cursor2, final int width, final Cursor footer, final int footerWidth, final int x, final int y, final int width2, final int height, final Alignment align, final boolean enabled)
	{
		renderer.drawImage(instance.rewardBorder, x, y);
	
		if (instance.unlocked)
		{
			renderer.drawText(0x0004873E, cursor2, x+10, y+25);
			
			int tw = x+10;
			int th = renderer.getFont().getLineHeight();
			// The first reward line sits one line height plus 9 below the heading row, which
			// starts 25 below the top; with a 20-pixel line, the treasure line is at y+54.
			int ty = y+ th+9+25;
			renderer.drawText(0x00CDCDCD, instance.stage.getTreasureLabel(), tw, ty);
			
			th = renderer.getFont().getLineHeight();
			ty = ty+th;
			renderer.drawText(0x00CDCDCD, instance.stage.getExpLabel(), tw, ty);
			
			
			th = renderer.getFont().getLineHeight();
			ty = ty+th;
			if(instance.stage.getCoins()>0)
			{
				renderer.drawText(0x00CDCDCD, instance.stage.getCoinsLabel(), tw, ty);

				renderer.getFont().getLineHeight();
			}
		}
		else
		{			
			renderer.drawTextBox(0x00CDCDCD, instance.infoText, x+10, y+25, width2 - 20, Alignment.LEFT);
		}
		
	}
}
