package com.ralbero.compound;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Paints the compound panel frame plus the "not enough materials" warning
 * banner and the total cost display while the window is in state 2.
 */
final class CompoundRenderer implements WindowFramePainter {

	final CompoundWindow owner;

	CompoundRenderer(CompoundWindow window) {
		owner = window;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int w, int h, byte alpha) {
		// The base panel is always painted; the layers below are added only while the window is in
		// state 2.
		owner.compoundPanel.paintWindowFrame(renderer, title, x, y, w, h, alpha);
		if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
			renderer.drawImage(owner.windowBgImage, x + (w - owner.windowBgImage.getWidth()) / 2 - 5, y + 40);
			renderer.drawImage(owner.lineBgImage, x + (w - owner.lineBgImage.getWidth()) / 2, y + 155);
			// The warning line sits 160 px above the frame's bottom edge, e.g. y 100 and h 400
			// give 340.
			int warningY = h + y - 160;
			if (!CompoundManager.getInstance().getState().isComplete()) {
				Cursor msg = ResourceCache.getInstance().loadPage("\u5408\u6210\u6750\u6599\u4e0d\u8db3");
				renderer.drawText(msg, 0xff0000, 0, FrameRenderer.centerTextX(renderer, msg, x, w), warningY, Alignment.LEFT);
			}
			// The cost background goes one line height below the warning line, whether or not the
			// warning is drawn.
			int bgY = warningY + renderer.getFont().getLineHeight();
			renderer.drawImage(owner.moneyBgImage, x + (w - owner.moneyBgImage.getWidth()) / 2, bgY);
			// The 18 size font applies only to the total; the previous font is restored so later
			// painting is unaffected.
			Font prevFont = renderer.getFont();
			renderer.setFont(GameResources.fontSize18);
			String totalText = "" + CompoundManager.getInstance().getState().getTotal();
			// The total is drawn 50 px right of the cost background's left edge, centred on its
			// height.
			renderer.drawText(ResourceCache.getInstance().loadPage(totalText), 0xe9c10a, 0, x + (w - owner.moneyBgImage.getWidth()) / 2 + 50, FrameRenderer.centerTextY(renderer, bgY, owner.moneyBgImage.getHeight()), Alignment.LEFT);
			renderer.setFont(prevFont);
		}
	}
}
