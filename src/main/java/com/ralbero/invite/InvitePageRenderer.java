/*
 * Draws the invite page over the standard titled frame. The title-words image sits 60 px below the
 * top, and the title background sits 15 px below that, with the rank text centred on it in its
 * colour and GameResources.fontSize35. The header text sits 30 px lower. The images and the rank
 * text are centred horizontally in the window, and the header is shifted 50 px left of centre.
 */
package com.ralbero.invite;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class InvitePageRenderer implements WindowFramePainter {
	final InvitePage page;
	
	
	InvitePageRenderer(InvitePage page) {
		this.page = page;
	}

	
	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte frameSet) {
		this.page.details.paintWindowFrame(renderer, title, x, y, width, height, frameSet);
		int startX = x + (width - this.page.titleWords.getWidth()) / 2;
		int titleOffset = 60;
		renderer.drawTexture(this.page.titleWords, startX, y + titleOffset);
		// y moves down past the title-words image plus a 15 px gap.
		y += titleOffset + (this.page.titleWords.getHeight() + 15);
		startX = x + (width - this.page.titleBackground.getWidth()) / 2;
		renderer.drawTexture(this.page.titleBackground, startX, y);
		startX = FrameRenderer.centerTextX(renderer, this.page.rankText, x, width);
		int textY = FrameRenderer.centerTextY(renderer, y, this.page.titleBackground.getHeight());
		Font previousFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize35);
		renderer.drawText(this.page.rankText, this.page.rankColor, 0, startX, textY, Alignment.LEFT);
		// The font is restored before the header is drawn, so the header uses the caller's font.
		renderer.setFont(previousFont);
		y += this.page.titleBackground.getHeight() + 30;
		startX = FrameRenderer.centerTextX(renderer, this.page.headerText, x, width);
		renderer.drawText(this.page.headerText, 65466, 0, startX - 50, y, Alignment.LEFT);
	}
}
