/*
 * Paints the skyshatter side's score box, mirroring ScoreArrowRenderer: utilPanelImage stretched
 * over the cell, skyImage centred 40px down, and firstStatusImage at (10,10) only while the
 * skyshatter score is strictly higher.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class WinIndicatorRenderer implements ItemPainter {
	final CampBattlePanel panel;
	WinIndicatorRenderer(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		gc.drawTexture(panel.utilPanelImage, x, y, width, height, 0, 0, panel.utilPanelImage.getWidth(), panel.utilPanelImage.getHeight());
		gc.drawTexture(panel.skyImage, x + (width - panel.skyImage.getWidth()) / 2, y + 40);
		if(panel.battleData.getSkyshatterScore() > panel.battleData.getSubmergeScore()) {
			gc.save();
			// The clip matches the badge rectangle, so nothing else is drawn outside it during
			// this step.
			gc.setClip(x + 10, y + 10, panel.firstStatusImage.getWidth(), panel.firstStatusImage.getHeight());
			gc.drawTexture(panel.firstStatusImage, x + 10, y + 10);
			gc.restore();
		}
	}
}
