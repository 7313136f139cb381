/*
 * Background painter for the middle of one recipe page. It draws the middle background image, then
 * the recipe's stat label and attack label centred over that image, then the layer label near the
 * bottom-left. Each paint also serves as a timer: it checks the panel's lastClickTime and rebuilds
 * the navigation buttons once 80 ms have passed.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

import java.util.Date;

final class TreasureInfoPainter implements ItemPainter {

	/**
	 * Kept so each paint reads the panel's current middleBg texture and lastClickTime.
	 */
	final TreasurePanel panel;
	private final CompoundRecipe level;

	TreasureInfoPainter(TreasurePanel treasurePanel, CompoundRecipe compoundLevel) {
		this.panel = treasurePanel;
		this.level = compoundLevel;
	}

	@Override
	public final void paintItem(Renderer gfx, int x, int y, int width,
			int height, boolean isEnabled, Container container) {
		gfx.drawImage(panel.middleBg,
				x + 10 + (width - panel.middleBg.getWidth()) / 2,
				y - 3 + (height - panel.middleBg.getHeight()) / 2);
		gfx.setFont(GameResources.fontSize15);
		// Centres the label inside the background image, whose left edge is taken as x + 7 +
		// (width - bgWidth) / 2. For example, width 850, a 400-pixel image and 60-pixel text give
		// x + 7 + 225 + 170.
		int quaityLabelLeft = x
				+ 7
				+ (width - panel.middleBg.getWidth())
				/ 2
				+ (panel.middleBg.getWidth() - gfx.getFont()
					.measureText(GameDisplayUtils.getStatLabel(level.getStatType())
						.toString())) / 2;
		int quaityLabelTop = y + 25
				+ (height - panel.middleBg.getHeight()) / 2;
		gfx.drawText(16777215, GameDisplayUtils
				.getStatLabel(level.getStatType()), quaityLabelLeft, quaityLabelTop);

		// The attack label sits one font line height plus 3 pixels below the stat label, and is
		// centred the same way.
		int attackLabelTop = quaityLabelTop + gfx.getFont().getLineHeight() + 3;
		int attackLabelLeft = x
				+ 7
				+ (width - panel.middleBg.getWidth())
				/ 2
				+ (panel.middleBg.getWidth() - gfx
					.getFont().measureText(level.getAttackLabel().toString())) / 2;
		gfx.drawText(16777215, level.getAttackLabel(),
				attackLabelLeft, attackLabelTop);

		gfx.setFont(GameResources.fontSize22);
		gfx.drawText(16776960, level.getLayerLabel(), x + 20, y + height
				- 40);
		if (panel.lastClickTime != null) {
			// rebuild the navigation buttons once 80 ms have passed since the last click
			if (new Date().getTime()
					- panel.lastClickTime.getTime() >= 80) {
				// Clearing the time before the rebuild means a single click triggers exactly one
				// rebuild, even though painting repeats.
				panel.lastClickTime = null;
				panel.rebuildNavButtons();

			}
		}
	}
}
