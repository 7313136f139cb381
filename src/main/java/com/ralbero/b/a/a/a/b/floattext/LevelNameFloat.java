/*
 * Draws an item card's icon with its name and level, coloured by quality, in the default animated
 * mode. draw always returns true, so the base fade ends it.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;

public final class LevelNameFloat extends FloatText {
	private ItemCard card;
	private String text = "";

	public LevelNameFloat(final ItemCard card) {
		this.card = card;
		text = this.card.getName() + "(" + this.card.getLevel() + "级)";
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// The 40-size font must be set before the label is measured. The old font is restored at
		// the end so later drawing is unaffected.
		final Font oldFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize40);

		// card icon and label are centred together around x
		final int cx = x
				- (card.getIconWidth() + renderer.getFont().measureText(text))
				/ 2 - 50;
		final int cy = y - card.getIconHeight() / 2;
		card.drawCardScaled(renderer, cx, cy, false, 100);

		renderer.drawText(ResourceCache.getInstance().loadPage(text),
				GameDisplayUtils.getStatColor(card.getQuality()), 0,
				cx + card.getIconWidth(),
				y - renderer.getFont().getLineHeight() / 2,
				Alignment.LEFT);
		renderer.setFont(oldFont);
		return true;
	}

	/**
	 * Owns no textures, so there is nothing to release.
	 */
	@Override
	public final void dispose() {
	}
}
