/*
 * Stretches the panel's middlePanelImage over the whole item cell, sampling the full source
 * texture from (0,0) to its own width and height, so the image takes the cell's shape.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HeaderBackgroundRenderer implements ItemPainter {
	final CampBattlePanel panel;

	HeaderBackgroundRenderer(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		gc.drawTexture(panel.middlePanelImage, x, y, width, height, 0, 0, panel.middlePanelImage.getWidth(), panel.middlePanelImage.getHeight());
	}
}
