/*
 * Paints the stamina row: the stage's stamina cost and, for stages with a daily limit, a
 * remaining-count label and a count. The pieces are laid out left to right with 30-pixel gaps,
 * each placed by measuring the previous text in the 24-size font.
 */
package com.ralbero.autofight;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class StaminaCostPainter implements ItemPainter {

	final SweepWindow window;

	StaminaCostPainter(SweepWindow window1)
	{
		window = window1;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean select, Container ctx1)
	{
		Font backupFont = g.getFont();
		g.setFont(GameResources.fontSize24);
		// x1 holds the vertical text position centred in the row's height, and every text on the
		// row shares it.
		int x1 = FrameRenderer.centerTextY(g, y, h);
		
		Cursor staminaCostPage = ResourceCache.getInstance().loadPage("消耗体力："+window.stageData.getStaminaCost()+"点");
		g.drawText(14401442, staminaCostPage, x, x1);
		
		if(window.stageData.getDailyLimit()>0){			
			int canScanX = g.getFont().measureText(staminaCostPage.toString()) + 30 + x;
			Cursor leftCountPage = ResourceCache.getInstance().loadPage("今日剩余次数:");
			g.drawText(14401442,leftCountPage, canScanX, x1);
			int leftCountX = g.getFont().measureText(leftCountPage.toString()) + 30 + canScanX;
			// The count shows the remaining sweeps over the limit: for example, a limit of 5 with
			// 2 used shows 3/5.
			Cursor countAvailablePage = ResourceCache.getInstance().loadPage((window.stageData.getDailyLimit()-window.stageData.getUsedCount())+"/"+window.stageData.getDailyLimit());
			// Once the used count reaches the limit, the count switches to the other colour and
			// drawing call; with a limit of 5 and 6 used it would read -1/5.
			if(window.stageData.getDailyLimit() <= window.stageData.getUsedCount()){
				g.drawText(0xff0000, countAvailablePage, leftCountX, x1);
			}else{
				g.drawAlignedText(countAvailablePage, 0x00ff00, 0, leftCountX, x1, Alignment.LEFT);
			}
		}
		
		g.setFont(backupFont);
	}
}
