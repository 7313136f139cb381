/*
 * Paints the reward details of the challenge screen's layer inside its info container, reading
 * each label from the owner's level at paint time.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Draws the pass hint, treasure and exp lines, plus a coins line when coins exceed zero. Each line
 * sits a line height plus 2 px below the last.
 */
final class ChallengeInfoRenderer implements ItemPainter {
	final ChallengeScreen owner;
	ChallengeInfoRenderer(ChallengeScreen challengescreen) {
		owner = challengescreen;
	}
	@Override
	public final void paintItem(Renderer paramRenderer, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4, boolean paramBoolean,
			Container paramContainer) {
		// The caller's font is saved here and restored at the end, so the switch to the 24 size
		// does not carry into later painting.
		Font localFont = paramRenderer.getFont();
		paramRenderer.setFont(GameResources.fontSize24);
		// Text starts 10 px right of and 12 px below the item origin.
		paramInt1 += 10;
		paramInt2 += 12;

		paramRenderer.drawText(296766, this.owner.level.getPassHint(),
				paramInt1, paramInt2);
		paramInt2 += 2 + paramRenderer.getFont().getLineHeight();
		paramRenderer.drawText(0xFFFFFF, this.owner.level.getTreasureLabel(),
				paramInt1, paramInt2);
		paramInt2 += 2 + paramRenderer.getFont().getLineHeight();
		paramRenderer.drawText(0xFFFFFF, this.owner.level.getExpLabel(), paramInt1,
				paramInt2);
		paramInt2 += 2 + paramRenderer.getFont().getLineHeight();
		// When coins are zero or negative, the coins line is left out.
		if (this.owner.level.getCoins() > 0) {
			paramRenderer.drawText(0xFFFFFF, this.owner.level.getCoinsLabel(),
					paramInt1, paramInt2);
			paramInt2 += 2 + paramRenderer.getFont().getLineHeight();
		}
		paramRenderer.setFont(localFont);
	}
}
