/*
 * Paints the current unit's status from GameManager.getCurrentUnit() as a right-anchored
 * counterpart of BattleHeroRenderer. It draws the same frame, bars, tier colors, portrait and
 * level, title and power text, but measures every position leftwards from the panel's right edge
 * and passes 0x02 to every sprite call. It draws no stars or slots and leaves the renderer's font
 * as last set.
 */
package com.ralbero.battle.hud;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class BattlePlayerRenderer implements ItemPainter {

	final BattlePlayerPanel owner;

	BattlePlayerRenderer(BattlePlayerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean focused, Container container) {
		// bx is the right edge; an item w wide placed o pixels in from it starts at bx - o - w.
		int bx = x + this.owner.frameImage.getWidth();
		// Draw player status information
		BattleUnit activeUnit = GameManager.getInstance().getCurrentUnit();
		renderer.drawSpriteAt(this.owner.frameImage, 0x02, bx
				- this.owner.frameImage.getWidth(), y);
		// Same long-based fill as BattleHeroRenderer; the bar ends at bx-100 and grows leftwards,
		// taking the left-hand slice of the texture from source x 0.
		int filledPixels = (int) ((1L * this.owner.mpImage.getWidth() * activeUnit
				.getHpValue()) / activeUnit.getMp());
		renderer.drawSpriteSubRegion(this.owner.mpImage, 0x02, bx - 100
				- filledPixels, y + 25, filledPixels,
				this.owner.mpImage.getHeight(), 0, 0, filledPixels,
				this.owner.mpImage.getHeight(), false);
		int hpValue = activeUnit.getMaxHpValue();
		int tierSize = activeUnit.getMaxMp() / 3;
		// Three tiers of getMaxMp()/3; e.g. max 90 and value 45 give tierSize 30, tierIndex 1 and
		// partialFill half the width, drawn in colors[2] over colors[1].
		int tierIndex = hpValue / tierSize;
		int partialFill = (int) ((1L * (hpValue % tierSize) * this.owner.hpImage
				.getWidth()) / tierSize);
		if (partialFill > 0 && tierIndex < 3) {
			renderer.setColor(this.owner.colors[tierIndex]);
			renderer.drawSpriteSubRegion(this.owner.hpImage, 0x02, bx - 94
					- this.owner.hpImage.getWidth(), y + 49,
					this.owner.hpImage.getWidth(), this.owner.hpImage
							.getHeight(), 0, 0, this.owner.hpImage.getWidth(),
					this.owner.hpImage.getHeight(), false);
			renderer.setColor(this.owner.colors[tierIndex + 1]);
			renderer.drawSpriteSubRegion(this.owner.hpImage, 0x02, bx - 94
					- partialFill, y + 49, partialFill,
					this.owner.hpImage.getHeight(), 0, 0, partialFill,
					this.owner.hpImage.getHeight(), false);
		} else {
			renderer.setColor(this.owner.colors[tierIndex]);
			renderer.drawSpriteSubRegion(this.owner.hpImage, 0x02, bx - 94
					- this.owner.hpImage.getWidth(), y + 49,
					this.owner.hpImage.getWidth(), this.owner.hpImage
							.getHeight(), 0, 0, this.owner.hpImage.getWidth(),
					this.owner.hpImage.getHeight(), false);
		}
		renderer.setColor(0xFFFFFFFF);
		Texture levelImage = BattlePlayerPanel.getHeadImage(this.owner,
				activeUnit.getClassIndex());
		if (hpValue <= 0) {
			levelImage.setDimmed(true);
		}
		// Draw portrait
		renderer.drawSpriteAt(levelImage, 0x02, bx - 24
				- levelImage.getWidth(), y + 20);
		levelImage.setDimmed(false);
		// Dark box behind the level and title text, ending 125 pixels in from the right edge.
		renderer.fillRect(0x03233B, bx - 125 - 48, y + 84, 48, 16);
		renderer.setFont(GameResources.fontSize18);
		Cursor cursor = ResourceCache.getInstance().loadPage("LV " + (int) activeUnit.getLevel());
		// Text is right-aligned by hand: Alignment.LEFT is passed, so the measured width is
		// subtracted from the anchor.
		renderer.drawText(cursor, 0xFFFFFFFF, 0, bx - 43 - cursor.getWidth(), y + 87, Alignment.LEFT);
		renderer.drawText(activeUnit.getTitleText(), 0xFFFFFFFF, 0, bx - 105
				- activeUnit.getTitleText().getWidth(), y + 87, Alignment.LEFT);
		renderer.setFont(GameResources.fontSize20);
		cursor = ResourceCache.getInstance().loadPage("战力 " + activeUnit.getPower());
		renderer.drawText(cursor, 0xFFD800, 0, bx - 50 - cursor.getWidth(), y + 115, Alignment.LEFT);
	}
}
