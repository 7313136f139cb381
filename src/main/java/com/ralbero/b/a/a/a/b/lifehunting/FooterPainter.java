/*
 * Paints the footer item. The equip background goes at the item origin. A combat-power icon is
 * offset by 40 and 20, and the player's combat power is drawn just right of it, left-aligned and 3
 * below the icon top.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.cache.ResourceCache;

final class FooterPainter implements ItemPainter {
	final LifeHuntingPanel owner;

	FooterPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void paintItem(final Renderer renderer, final int x, final int y, final int width,
			final int height, final boolean pressed, final Container container) {
		renderer.drawImage(this.owner.equipBgImage, x, y);
		// The clip is widened to the whole screen before the icon and text, so they are not cut to
		// the item's bounds. The wider clip is not restored here.
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
				DefaultPlatform.getDefault().getScreenHeight());
		renderer.drawImage(this.owner.battleValueIcon, x + 40, y + 20);
		renderer.drawTextWithAlign(ResourceCache.getInstance().loadPage(""
				+ GameManager.getInstance().getPlayerStats().getCombatPower()),
				15581544, 5834761, x
						+ 40 + this.owner.battleValueIcon.getWidth(),
				y + 20 + 3, Alignment.LEFT);
	}
}
