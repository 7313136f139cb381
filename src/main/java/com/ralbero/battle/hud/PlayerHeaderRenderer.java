/*
 * Paints the player header every frame from GameManager's player stats: power strip, background,
 * class portrait, title and server name, power label, VIP badge, combat power digits and level
 * text. The font is switched for each group of text, and the caller's font is restored at the end.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class PlayerHeaderRenderer implements ItemPainter {

	final PlayerHeaderPanel owner;

	PlayerHeaderRenderer(PlayerHeaderPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean focused, Container container) {
		// The 5 and 27 offsets match the panel's enlarged bounds; only the portrait is drawn from
		// the unoffset x+13, y.
		int baseX = x + 5;
		int baseY = y + 27;
		Font savedFont = renderer.getFont();
		// Draw power strip background bar
		renderer.fillRect(0x02223B, baseX + 94, baseY + 34,
				this.owner.powerStripImage.getWidth(),
				this.owner.powerStripImage.getHeight());
		renderer.drawImage(this.owner.powerStripImage, baseX + 94, baseY + 34);
		renderer.drawImage(this.owner.backgroundImage, baseX, baseY);
		// Draw player portrait
		renderer.drawImage(PlayerHeaderPanel.getHeadImage(this.owner,
				GameManager.getInstance().getPlayerStats().getPlayer()
						.getClassIndex()), x + 13, y);
		renderer.setFont(GameResources.fontSize18);
		renderer.drawText(
				GameManager.getInstance().getPlayerStats().getPlayer().getTitleText(),
				0xFFFFFF,
				0,
				baseX + 128,
				FrameRenderer.centerTextY(renderer, baseY + 6, 16),
				Alignment.LEFT);
		renderer.drawText(
				GameManager.getInstance().getPlayerStats().getServerName(),
				0xFFFFFF,
				0,
				baseX + 211,
				FrameRenderer.centerTextY(renderer, baseY + 6, 16),
				Alignment.LEFT);
		renderer.setFont(GameResources.fontSize20);
		renderer.drawImage(this.owner.wordsPowerImage, baseX + 106, baseY + 36);
		// The power label starts 2 pixels right of the power words image.
		renderer.drawText(
				GameManager.getInstance().getPlayerStats().getPowerLabel(),
				0xFFFFFF,
				0,
				baseX + 106 + this.owner.wordsPowerImage.getWidth() + 2,
				FrameRenderer.centerTextY(renderer, baseY + 36,
						this.owner.wordsPowerImage.getHeight()),
				Alignment.LEFT);
		// Draw VIP badge
		Texture vipImage = this.owner.vipNumImages[GameManager.getInstance()
				.getPlayerStats().getPlayer().getVipLevel()];
		// The number image sits 3 pixels right of the VIP icon, centred vertically on it; e.g. an
		// icon 30 high and digits 20 high place it 5 pixels down.
		renderer.drawImage(this.owner.vipIconImage, baseX + 105, baseY + 65);
		renderer.drawImage(
				vipImage,
				baseX + 105 + this.owner.vipIconImage.getWidth() + 3,
				baseY + 65 + (this.owner.vipIconImage.getHeight() - vipImage.getHeight()) / 2);
		// Draw fighting power number
		ImageDrawUtil.drawDigits(
				renderer,
				String.valueOf(GameManager.getInstance().getPlayerStats()
						.getCombatPower()), baseX + 235, baseY + 69,
				this.owner.fightingNumImage, 14);
		renderer.setFont(GameResources.fontSize15);
		// Draw unit level
		int levelX = baseX
				+ 68
				- renderer.getFont().measureText(
						String.valueOf(GameManager.getInstance().getPlayerStats()
								.getPlayer().getLevelText())) / 2;
		renderer.drawText(
				GameManager.getInstance().getPlayerStats().getPlayer()
						.getLevelText(), 0xEDC168, 0x590809, levelX, baseY + 82,
				Alignment.LEFT);
		renderer.setFont(savedFont);
	}
}
