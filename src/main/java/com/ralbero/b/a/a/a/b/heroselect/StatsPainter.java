/*
 * Paints the stats strip under the two slots: the main retinue's max level, then six aptitude
 * lines in three rows of two. It reads the battle retinue from RetinueManager, plus the baseValue,
 * basePercent and deltaPercent that AdvancePanel.refreshBonus() last stored. The strip therefore
 * keeps showing those values until refreshBonus() runs again.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.cache.ResourceCache;

final class StatsPainter implements ItemPainter {	
	
	final AdvancePanel panel;
	StatsPainter(AdvancePanel panel) {
		this.panel = panel;
	}

	@Override
	public void paintItem(Renderer renderer, int x, int y, int width,
			int height, boolean emphasized, Container container) {
		SummonData mainRetinue =  RetinueManager.getInstance().getRetinue(
				RetinueManager.getInstance().getBattleRetinueId());
		Font oldFont = renderer.getFont();
		int startX = x;
		// Text starts 200 pixels in from the strip's left edge and 30 down, and each later row is
		// 25 lower, so rows fall at 30, 55, 80 and 105 within the 130-pixel strip.
		x+=200;
		y+=30;
		renderer.setFont(GameResources.fontSize22);		
		String desc = "最高等级上限：" + (mainRetinue == null ? 0 : mainRetinue.getMaxLevel());
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		int delta;
		// A baseValue of 0 hides the increase. Otherwise the increase is baseValue minus the max
		// level: 80 against 60 gives +20.
		if (panel.baseValue == 0) {
			delta = 0;
		} else {
			delta = panel.baseValue - (mainRetinue == null
					? 0 : mainRetinue.getMaxLevel());
		}
		if (delta != 0) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + delta), x,y);
		}
		//每行从左侧起点重新开始
		x = startX + 200;
		y+=25;
		desc = "生命资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		// All six aptitudes show the same basePercent and deltaPercent. The green bonus is skipped
		// only when deltaPercent is exactly "0%", so a delta of 50 hundredths still shows as
		// "+0.50%".
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		// The second column begins 80 pixels after the first column's text and gap, whether or not
		// the green bonus was drawn.
		x += 80;
		desc = "暴击资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		x = startX + 200;
		y+=25;
		desc = "物攻资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		x += 80;
		desc = "物防资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		x = startX + 200;
		y+=25;
		desc = "魔攻资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		x += 80;
		desc = "魔防资质提升：" + panel.basePercent;
		renderer.drawText(
				0xBC9761,
				ResourceCache.getInstance().loadPage(desc), x,y);
		x += renderer.getFont().measureText(desc) + 5;
		if (!"0%".equals(panel.deltaPercent)) {
			renderer.drawText(
					0x3EF90C,
					ResourceCache.getInstance().loadPage("+" + panel.deltaPercent), x,y);
		}
		// Restores the caller's font.
		renderer.setFont(oldFont);			
	}
}
