/*
 * Paints the header item. It draws the background at the item origin and a money icon offset by 30
 * and 10. The player's coin text follows just right of the icon, left-aligned and vertically
 * centred against the icon's height via FrameRenderer.centerTextY.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class HeaderPainter implements ItemPainter {
	final LifeHuntingPanel owner;

	HeaderPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void paintItem(final Renderer renderer, final int x, final int y, final int width,
			final int height, final boolean pressed, final Container container) {
		renderer.drawImage(this.owner.huntingBgImage, x, y);
		renderer.drawImage(this.owner.moneyIcon, x + 30, y + 10);
		renderer.drawTextWithAlign(GameManager.getInstance().getPlayerStats().getCoinsText(),
				16777215, 0, x + 30 + this.owner.moneyIcon.getWidth(),
				FrameRenderer.centerTextY(renderer, y + 10,
						this.owner.moneyIcon.getHeight()), Alignment.LEFT);
	}
}
