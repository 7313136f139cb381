/*
 * Paints the submerge side's score box: rightPanelImage stretched over the cell, submergeImage
 * centred 40px down, and firstStatusImage at the top right only while the skyshatter score is
 * below the submerge score.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ScoreArrowRenderer implements ItemPainter {
	final CampBattlePanel panel;
	ScoreArrowRenderer(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		gc.drawTexture(panel.rightPanelImage, x, y, width, height, 0, 0, panel.rightPanelImage.getWidth(), panel.rightPanelImage.getHeight());
		gc.drawTexture(panel.submergeImage, x + (width - panel.submergeImage.getWidth()) / 2, y + 40);
		if(panel.battleData.getSkyshatterScore() < panel.battleData.getSubmergeScore()) {
			gc.save();
			// The badge is placed 20px past the cell's right edge. With equal scores neither this
			// nor WinIndicatorRenderer draws it, because both comparisons are strict.
			gc.setClip(x + width - panel.firstStatusImage.getWidth() + 20, y, panel.firstStatusImage.getWidth(), panel.firstStatusImage.getHeight());
			gc.drawTexture(panel.firstStatusImage, x + width - panel.firstStatusImage.getWidth() + 20, y);
			gc.restore();
		}

	}
}
