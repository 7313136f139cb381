/*
 * Draws the result popup: a rotating glow, the container background, the item icon and one or two
 * centred text lines. All of it is placed around a point 50 px above the window centre. It paints
 * only while the owner is in the foreground state. The owner is dismissed once more than 3000 ms
 * have passed since the first painted frame.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.ui.Window;

final class UpgradeResultPainter implements WindowFramePainter {
	final UpgradeResultDialog owner;
	/**
	 * Glow rotation in degrees. It moves 2 per painted frame and returns to 0 once it passes 360,
	 * so it holds even values from 0 to 360.
	 */
	int angle;

	UpgradeResultPainter(UpgradeResultDialog dialog) {
		owner = dialog;
		angle = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x,
			int y, int w, int h, byte alpha) {
		if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
			renderer.saveClip();
			// The clip is widened to the whole screen so the glow can extend past the window.
			// restoreClip puts the old clip back before the rest is drawn.
			renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
					DefaultPlatform.getDefault().getScreenHeight());
			int centerX = x + w / 2;
			int centerY = y - 50 + h / 2;
			// The glow is scaled to 150 percent. A 200x200 image is drawn 300x300, with its
			// top-left 150 px up and left of the centre.
			int glowW = owner.glowImage.getWidth() * 150 / 100;
			int glowH = owner.glowImage.getHeight() * 150 / 100;
			renderer.drawRotated(owner.glowImage, glowW, glowH,
					centerX - glowW / 2, centerY - glowH / 2, centerX, centerY,
					angle);
			// The angle moves per paint call, so the spin speed follows the frame rate.
			angle += 2;
			if (angle > 360) {
				angle = 0;
			}
			renderer.restoreClip();
			renderer.drawImage(owner.background21,
					centerX - owner.background21.getWidth() / 2,
							centerY - owner.background21.getHeight() / 2);
			Texture icon = ImageCache.getInstance().getImage("/images/ui/icons/items",owner.itemId, 888888);
			renderer.drawImage(icon,
							centerX - icon.getWidth() / 2, centerY - icon.getHeight()
									/ 2);
			Font savedFont = renderer.getFont();
			renderer.setFont(GameResources.fontSize35);
			// Text starts 10 px below the background's bottom edge.
			int textY = owner.background21.getHeight() / 2 + centerY + 10;
			// The level line is drawn only when level is above zero. The bonus line then moves
			// down one line height.
			if (owner.level > 0) {
				Cursor levelText = ResourceCache.getInstance().loadPage(
						new StringBuilder("等级  +").append(
								owner.level).append(" ").toString());
				// Each line is centred by hand, placing it half its measured width left of
				// centerX.
				renderer.drawText(levelText,
						760747, 0, centerX
								- renderer.getFont()
										.measureText(
												levelText.toString())
								/ 2, textY,
						Alignment.LEFT);
				textY += renderer.getFont().getLineHeight();
			}
			Cursor bonusText = ResourceCache.getInstance().loadPage(new StringBuilder("锻造强度  +").append(owner.bonus).append(" ").toString());
			renderer.drawText(bonusText, 760747, 0, centerX
					- renderer.getFont()
							.measureText(
									bonusText.toString())
					/ 2, textY,
					Alignment.LEFT);
			renderer.setFont(savedFont);
			// close the dialog three seconds after it is first shown
			if (owner.startTime == 0) {
				owner.startTime = System.currentTimeMillis();
			}
			if (System.currentTimeMillis() - owner.startTime > 3000) {
				owner.dismiss();
			}
		}
	}
}
