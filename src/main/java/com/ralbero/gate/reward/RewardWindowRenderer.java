/*
 * Paints the reward window frame through the window's footer renderer and, while the window is in
 * the foreground, a title banner above it. The banner is one image drawn normally on the left and
 * mirrored on the right, with the centred caption on top. Clip, font and renderer state are saved
 * and restored around the banner.
 */
package com.ralbero.gate.reward;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

final class RewardWindowRenderer implements WindowFramePainter {
	final RewardWindow window;

	RewardWindowRenderer(RewardWindow window) {
		this.window = window;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title,
			int x, int y, int width, int height, byte isVisible) {
		window.content.paintWindowFrame(renderer, title, x, y, width, height,
				isVisible);
		// The banner is drawn only in the foreground state; the frame is drawn in every state.
		if (window.state == Window.WINDOW_STATE_FOREGROUND) {
			renderer.save();
			// The banner starts 50px above the window, so the clip is widened to the full screen
			// to keep it from being cut off.
			renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform
					.getDefault().getScreenHeight());

			// title image on the left half, mirrored copy on the right half
			int titleX = width / 2 + x - window.titleImage.getWidth();
			int titleY = y - 50;
			renderer.drawImage(window.titleImage, titleX, titleY);
			// The mirrored copy is drawn with a negative width from mirrorX. For x=150, width 980
			// and a 200px image: titleX = 150 + 490 - 200 = 440, mirrorX = 840, so the halves meet
			// at the centre, 640.
			int mirrorX = titleX + window.titleImage.getWidth() * 2;
			renderer.drawRegion(window.titleImage, mirrorX, titleY, -window.titleImage.getWidth(),
					window.titleImage.getHeight(), 0, 0, window.titleImage.getWidth(),
					window.titleImage.getHeight());
			title = ResourceCache.getInstance().loadPage("奖励中心");
			Font font = renderer.getFont();
			renderer.setFont(GameResources.fontSize40);
			// The caption is centred across the window width and placed 35px below the banner top.
			renderer.drawAlignedText(title, 16762368, 0, FrameRenderer.centerTextX(
					renderer, title, x, width), titleY + 35, Alignment.LEFT);
			renderer.setFont(font);
			renderer.restore();
		}

	}
}
