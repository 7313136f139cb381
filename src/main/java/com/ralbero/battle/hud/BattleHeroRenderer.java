/*
 * Paints the player unit's status card for a PlayerStatusPanel owner, reading the unit and timers
 * from GameManager on every paint. It draws the frame, a bar from mpImage, a three-tier HP bar
 * tinted with the owner's colors, a star count while remaining time is positive, and the portrait.
 * showDetails chooses between level, title and power text or head images of the shortcut slots.
 * The caller's font is restored at the end.
 */
package com.ralbero.battle.hud;

import com.ralbero.game.ui.GameResources;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class BattleHeroRenderer implements ItemPainter {

	final PlayerStatusPanel owner;
	private final boolean showDetails;

	BattleHeroRenderer(PlayerStatusPanel owner, boolean details) {
		this.owner = owner;
		this.showDetails = details;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean focused, Container container) {
		BattleUnit activeUnit = GameManager.getInstance().getPlayerStats()
				.getPlayer();
		boolean autoMode = GameManager.getInstance().getState()
				.getRemainingTime() > 0;
		renderer.drawImage(this.owner.frameImage, x, y);
		// Computed in long so width times value cannot overflow int; e.g. width 200, value 30 and
		// getMp() 120 give 50 pixels. getMp() must be non-zero.
		int filledPixels = (int) ((1L * this.owner.mpImage.getWidth() * activeUnit
				.getHpValue()) / activeUnit.getMp());
		// The source starts at width minus fill, so the right-hand slice of the texture is shown
		// at the left of the bar.
		renderer.drawImageRegion(this.owner.mpImage, x + 95, y + 25,
				filledPixels, this.owner.mpImage.getHeight(),
				this.owner.mpImage.getWidth() - filledPixels, 0, filledPixels,
				this.owner.mpImage.getHeight());
		int hpValue = activeUnit.getMaxHpValue();
		// The HP bar has three tiers of getMaxMp()/3 each, so getMaxMp() must be at least 3; e.g.
		// max 300 and value 250 give tierSize 100, tierIndex 2 and partialFill half the texture
		// width.
		int tierSize = activeUnit.getMaxMp() / 3;
		int tierIndex = hpValue / tierSize;
		int partialFill = (int) ((1L * (hpValue % tierSize) * this.owner.hpImage
				.getWidth()) / tierSize);
		// A remainder below tier 3 draws a full bar in the lower tier's color, then the partial
		// slice in the next color over it.
		if (partialFill > 0 && tierIndex < 3) {
			renderer.setColor(this.owner.colors[tierIndex]);
			renderer.drawImageRegion(this.owner.hpImage, x + 94, y + 49,
					this.owner.hpImage.getWidth(), this.owner.hpImage
							.getHeight(), 0, 0, this.owner.hpImage.getWidth(),
					this.owner.hpImage.getHeight());
			renderer.setColor(this.owner.colors[tierIndex + 1]);
			renderer.drawImageRegion(this.owner.hpImage, x + 94, y + 49,
					partialFill, this.owner.hpImage.getHeight(),
					this.owner.hpImage.getWidth() - partialFill, 0,
					partialFill, this.owner.hpImage.getHeight());
		} else {
			renderer.setColor(this.owner.colors[tierIndex]);
			renderer.drawImageRegion(this.owner.hpImage, x + 94, y + 49,
					this.owner.hpImage.getWidth(), this.owner.hpImage
							.getHeight(), 0, 0, this.owner.hpImage.getWidth(),
					this.owner.hpImage.getHeight());
		}
		Font originalFont = renderer.getFont();
		if (autoMode) {
			renderer.setFont(GameResources.fontSize24);
			renderer.setColor(0xFFFFFFFF);
			renderer.drawImage(this.owner.starImage, x + 417, y + 30);
			// The star count is tierIndex plus one, capped at 3, and is centred on the star image
			// by its measured width.
			String starCount = String.valueOf(tierIndex >= 3 ? 3 : tierIndex + 1);
			renderer.drawText(ResourceCache.getInstance().loadPage(starCount),
					0xFFFFFF, 0, x + 417
							+ (this.owner.starImage.getWidth() - renderer
									.getFont().measureText(starCount)) / 2, y + 52,
					Alignment.LEFT);
		}
		renderer.setColor(0xFFFFFFFF);
		Texture heroImage = PlayerStatusPanel.getNumberImage(this.owner,
				activeUnit.getClassIndex());
		if (hpValue <= 0) {
			heroImage.setDimmed(true);
		}
		renderer.drawImage(heroImage, x + 24, y + 20);
		// Cleared right after drawing so the texture is not left dimmed for later draws.
		heroImage.setDimmed(false);
		if (this.showDetails) {
			// Draw level, title and power
			renderer.fillRect(0x03233B, x + 125, y + 84, 48, 16);
			renderer.setFont(GameResources.fontSize18);
			renderer.drawText(ResourceCache.getInstance().loadPage(
					"LV " + (int) activeUnit.getLevel()), 0xFFFFFFFF, 0, x + 43,
					y + 87, Alignment.LEFT);
			renderer.drawText(activeUnit.getTitleText(), 0xFFFFFFFF, 0, x + 105,
					y + 87, Alignment.LEFT);
			renderer.setFont(GameResources.fontSize20);
			renderer.drawText(ResourceCache.getInstance().loadPage(
					"战力 " + activeUnit.getPower()), 0xFFD800, 0, x + 50,
					y + 115, Alignment.LEFT);
		} else {
			// Draw reserve units in shortcut slots
			int slotX = x + 68;
			int slotY = y + 75;
			// Null slots and the active unit's slot are skipped without leaving a gap, since slotX
			// moves 61 only after a draw; slot 0 is drawn dimmed.
			for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
				ShortcutSlot slot = ShortcutSlots.getInstance().getSlots()[i];
				if (slot != null && slot.getId() != activeUnit.getUnitId()) {
					renderer.save();
					renderer.clipRect(slotX + 25, slotY + 9, 45, 18);
					Texture headImg = PlayerStatusPanel.getNumberImage(
							this.owner, slot.getSlotGroup());
					// Heads are scaled to 45 wide with height kept in ratio, e.g. 90x60 to 45x30,
					// and the clip shows an 18-high band starting 10 pixels below the image top.
					int headH = headImg.getHeight() * 45 / headImg.getWidth();
					if (i == 0) {
						headImg.setDimmed(true);
					}
					renderer.drawImageRegion(headImg, slotX + 25, slotY - 1,
							45, headH, 0, 0, headImg.getWidth(), headImg
									.getHeight());
					headImg.setDimmed(false);
					renderer.restore();
					slotX += 61;
				}
			}
		}
		renderer.setFont(originalFont);
	}
}
