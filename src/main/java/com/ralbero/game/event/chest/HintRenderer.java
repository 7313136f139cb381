/*
 * Paints the draw screen's hint panel: a text block chosen by state, then a price bar with the
 * price text centred on it. A shown result takes precedence. Otherwise the hint source's
 * description appears once no draws remain, and the screen's drawing text appears while draws
 * remain.
 */
package com.ralbero.game.event.chest;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HintRenderer implements ItemPainter {
	final BattleScreen battle;
	private final HintSource hintSource;
	HintRenderer(BattleScreen battle, HintSource hintSource) {
		this.battle = battle;
		this.hintSource = hintSource;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width,
			int height, boolean focused, Container item) {
		g.setFont(GameResources.fontSize24);
		if(battle.showingResult){
			g.drawTextBlock(battle.resultText,
					16777215, 0, x + 35 + 10, y + 50 + 40,
					Alignment.LEFT);
		}else{
		if (BattleManager.getInstance().getDraw().getRemainingDraws() <= 0) {
			g.drawTextBlock(hintSource.getDescription(), 16777215, 0,
					x + 35 + 10, y + 50 + 40, Alignment.LEFT); // 提示文字
		} else {
			g.drawTextBlock(battle.drawingText,
					16777215, 0, x + 35 + 10, y + 50 + 40,
					Alignment.LEFT); // 提示文字
		}
		}
		// 绘制介绍框
		int X = battle.panelImage.getWidth() / 2 - 40;
		// The bar starts 40 pixels left of the panel image's centre, and it is stretched to 400 by
		// 40 whatever the image's own size.
		int Y = y + 245;
		g.drawImage(battle.priceBarImage, X, Y,
				400, 40, 0, 0, battle.priceBarImage.getWidth(), battle.priceBarImage
						.getHeight());
		// 绘制金钱
		int jinbiwidth = g.getFont().measureText(hintSource.getPriceText().toString());
		// The price is centred using the bar image's natural width and height, not the 400 by 40
		// size it is drawn at. The extra 5 pixels shift the text downward.
		X = (battle.priceBarImage.getWidth() - jinbiwidth) / 2 - 40 + X;
		Y = (battle.priceBarImage.getHeight() - g.getFont().getLineHeight()) / 2 + 5 + Y;
		g.drawText(16765185, hintSource.getPriceText(), X, Y);
	}
}
