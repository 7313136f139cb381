/*
 * Paints the stats panel background as downPanelImage at its own size from the given corner; the
 * width and height passed in are ignored, so the image is never stretched.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class PanelRenderer implements ItemPainter {
	final CampBattlePanel owner;

	PanelRenderer(CampBattlePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused,
			Container container) {
		renderer.drawImage(this.owner.downPanelImage, x, y, this.owner.downPanelImage.getWidth(),
				this.owner.downPanelImage.getHeight(), 0, 0, this.owner.downPanelImage.getWidth(),
				this.owner.downPanelImage.getHeight());
	}
}
