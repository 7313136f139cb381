/*
 * Paints the bar beside a general's card. It draws a stretched background, then the general's icon
 * scaled to the bar height and centred, then the god name in GameResources.fontSize20. For a
 * general that is unlocked and has sort 3, it also draws a money icon and the extra label. The
 * caller's font is restored at the end.
 */
package com.ralbero.invite;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BarRenderer implements ItemPainter {
	final InviteGeneralCard card;
	
	
	BarRenderer(InviteGeneralCard card) {
		this.card = card;
	}

	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container content) {
		Texture barBackground = ApotheosisPanel.getInstance().getBattledBackground();
		renderer.drawTextureRegion(barBackground, x, y, w, h, 0, 0, barBackground.getWidth(), barBackground.getHeight());
		
		// scale the icon to the bar height while keeping its aspect ratio
		int iconWidth = (int)((float)this.card.general.loadIcon().getWidth() / this.card.general.loadIcon().getHeight() * (float) (h - 16));
		// Example: a 100 x 200 icon in a bar 96 high is drawn 80 high (96 - 16) and 40 wide (100 /
		// 200 * 80), with 8 px left above and below it.
		renderer.drawTextureRegion(this.card.general.loadIcon(), x + (w - iconWidth) / 2, y + 8, iconWidth, h - 16, 0, 0, this.card.general.loadIcon().getWidth(), this.card.general.loadIcon().getHeight());
		Font currentFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize20);
		renderer.drawText(this.card.general.getGodNameLabel(), 16777215, 0, x + 5, y + 14, Alignment.LEFT);
		Texture moneyIcon = ApotheosisPanel.getInstance().getMoneyIcon();

		if (!this.card.general.isLocked() && this.card.general.getSort() == 3) {
			renderer.drawTexture(moneyIcon, x + 5, y + 34);
			renderer.drawText(this.card.general.getExtraLabel(), 16777215, 0, x + 5 + moneyIcon.getWidth(), y + 44, Alignment.LEFT);
		}
		
		renderer.setFont(currentFont);		
	}
}
