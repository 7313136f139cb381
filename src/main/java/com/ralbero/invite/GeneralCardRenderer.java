/*
 * Paints a general's card face. It stretches the panel background and the title image over the
 * button, then draws the level and reputation requirement labels, the shared title bar, and the
 * subtitle centred on that bar. Generals with sort 1 are drawn in grayscale and get a different
 * subtitle colour. Their grayscale flags are set on the textures before drawing and cleared
 * afterwards, and the caller's font is restored at the end.
 */
package com.ralbero.invite;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class GeneralCardRenderer implements ButtonPainter {
	final InviteGeneralCard card;
	
	
	GeneralCardRenderer(InviteGeneralCard card) {
		this.card = card;
	}
	
	
	@Override
	public final void paintButton(Renderer renderer, Cursor text, int startX, int startY, int width, int height, boolean highlighted, Object state, ActionButton button) {
		Texture panelBackground = ApotheosisPanel.getInstance().getPanelBackground();
		
		// The background comes from the ApotheosisPanel instance, not from this card, so the flag
		// set here is turned off again below before the method returns.
		if (this.card.general.getSort() == 1) {
			panelBackground.setGrayscale(true);
			this.card.general.getTitleImage().setGrayscale(true);
		}
		
		renderer.drawTextureRegion(panelBackground, startX, startY, width, height, 0, 0, panelBackground.getWidth(), panelBackground.getHeight());
		renderer.drawTextureRegion(this.card.general.getTitleImage(), startX + 6, startY + 6, width - 12, height - 12, 0, 0, this.card.general.getTitleImage().getWidth(), this.card.general.getTitleImage().getHeight());
		// Labels start 10 px inside the card, and startX stays shifted for the rest of the method.
		startX += 10;
		int labelY = startY + 14;
		Font currentFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		
		// requirements the player already meets are shown in green, the others in red
		if (this.card.general.getLevel() <= GameManager.getInstance().getPlayerStats().getPlayer().getLevel())
			renderer.drawText(this.card.general.getLevelLabel(), 65280, 0, startX, labelY, Alignment.LEFT);
		else
			renderer.drawText(this.card.general.getLevelLabel(), 16516357, 0, startX, labelY, Alignment.LEFT);
		
		// The reputation label sits 30 px below the level label.
		labelY += 30;
		
		// Same rule as the level check: a requirement equal to the player's value counts as met.
		if (this.card.general.getReputation() <= GameManager.getInstance().getPlayerStats().getReputation())
			renderer.drawText(this.card.general.getReputationLabel(), 65280, 0, startX, labelY, Alignment.LEFT);
		else
			renderer.drawText(this.card.general.getReputationLabel(), 16516357, 0, startX, labelY, Alignment.LEFT);
		
		// The title bar is 50 px high, so it ends 5 px above the card's bottom edge.
		labelY = startY + height - 55;
		// The panel's title renderer draws the bar. The subtitle below is centred in the same box:
		// x startX + 5, width width - 30, height 50.
		ApotheosisPanel.getInstance().getTitleRenderer().paintItem(renderer, startX + 5, labelY, width - 30, 50, false, null);
		renderer.setFont(GameResources.fontSize30);
		
		if (this.card.general.getSort() == 1)
			renderer.drawText(this.card.general.getSubtitleLabel(), 16711680, 0, FrameRenderer.centerTextX(renderer, this.card.general.getSubtitleLabel(), startX + 5, width - 30), FrameRenderer.centerTextY(renderer, labelY, 50), Alignment.LEFT);
		else
			renderer.drawText(this.card.general.getSubtitleLabel(), 15638323, 0, FrameRenderer.centerTextX(renderer, this.card.general.getSubtitleLabel(), startX + 5, width - 30), FrameRenderer.centerTextY(renderer, labelY, 50), Alignment.LEFT);
		
		if (this.card.general.getSort() == 1) {
			panelBackground.setGrayscale(false);
			this.card.general.getTitleImage().setGrayscale(false);
		}
		
		renderer.setFont(currentFont);
	}
}
