package com.ralbero.activity.challenge;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

/**
 * Paints each card's backdrop. The background is drawn first and the frame second at the same
 * origin, so the frame lands on top. It reads the panel's textures, which exist only between
 * onInit and cancel.
 */
final class BackgroundDrawer implements ItemPainter {
	final ExplorePanel owner;

	BackgroundDrawer(ExplorePanel paramExplorePanel) {
		owner = paramExplorePanel;
	}

	@Override
	public final void paintItem(Renderer paramRenderer, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean,
			Container paramContainer) {
		paramRenderer.drawImage(owner.backgroundImg, paramInt1,
				paramInt2);
		paramRenderer.drawImage(owner.backgroundFrameImg, paramInt1,
				paramInt2);
	}
}
