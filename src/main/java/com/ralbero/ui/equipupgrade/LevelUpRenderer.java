/*
 * Paints the level-up popup in three phases, chosen anew on each frame. While the window's
 * animation exists, it plays at double scale over the player's screen position. Once the animation
 * ends, the banner widens through LevelUpWindow.drawBanner. After that, the halo, title and three
 * stat lines are drawn. The clip is opened to the whole screen first and restored only in the last
 * phase, which also stamps shownAtMillis on its first frame and dismisses the window after more
 * than 5000 ms.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.battle.state.GameManager;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

/**
 * Window-frame painter for {@link LevelUpWindow}: plays the animation
 * over the player, then widens the banner, then draws the halo, title
 * and three text lines, and dismisses the window five seconds after
 * the first such frame.
 */
final class LevelUpRenderer implements WindowFramePainter {
	final LevelUpWindow owner;
	/** Current rotation angle (degrees) of the decorative halo, advanced by two degrees per frame. */
	int angle;

	LevelUpRenderer(LevelUpWindow owner) {
		this.owner = owner;
		this.angle = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int w, int h,
			byte flags) {
		Rect savedClip = renderer.getClip();
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
				DefaultPlatform.getDefault().getScreenHeight());
		if (owner.animation != null) {
			short[] position = GameManager
					.getInstance().getPlayerStats().getPlayer().getPosition();
			int screenX = GameManager.getInstance().getChecker()
					.toLocalX(position[0]);
			int screenY = GameManager.getInstance()
					.getChecker().toLocalY(
							position[1])
					+ GameManager.getInstance().getPlayerStats().getPlayer()
							.getOffsetY();
			// drawScaled returning false ends the animation; clearing the field makes the next
			// frame move on to the banner phase.
			if (!owner.animation.drawScaled(screenX, screenY,
					2.0F)) {
				owner.animation = null;
			}
		} else if (!LevelUpWindow.drawBanner(owner, renderer)) {
			int cx = x + (w - owner.titleImage.getWidth()) / 2;
			int cy = y - owner.titleImage.getHeight() / 2 + 20;
			// halfW and halfH are the title's centre point, which the enlarged halo is centred on
			// and rotated about; a 100-pixel halo is drawn at 120 by 120.
			int halfW = cx + owner.titleImage.getWidth() / 2;
			int halfH = cy + owner.titleImage.getHeight() / 2;
			int lightW = owner.lightImage.getWidth() * 120 / 100;
			int lightH = owner.lightImage.getHeight() * 120 / 100;
			if (owner.state == Window.WINDOW_STATE_FOREGROUND)
				renderer.drawSpriteRotatedAbout(owner.lightImage, lightW, lightH, halfW
						- lightW / 2, halfH - lightH / 2, halfW,
						halfH, angle);
			// The angle advances even on frames where the halo is not drawn, and it stays between
			// 0 and 360 because 362 resets to 0.
			angle = angle + 2;
			if (angle > 360)
				angle = 0;
			renderer.drawImage(owner.titleImage, cx, cy);
			int textY = y + 110;
			int[] levelLine = LevelUpWindow.drawLine(owner, renderer,
					" 玩家等级: " + (int) GameManager.getInstance().getPlayerStats().getPlayer()
							.getLevel() + "级 ", textY);
			textY += levelLine[1] + 20;
			int[] bonusLine = LevelUpWindow.drawLine(owner, renderer,
					" 体力上限增加: " + owner.staminaBonus + "点",
					textY);
			textY += bonusLine[1] + 15;
			LevelUpWindow.drawLine(owner, renderer,
					" 当前体力上限: "
							+ GameManager.getInstance()
									.getPlayerStats().getMaxStamina() + "点 ", textY);
			renderer.setClipFromRegion(savedClip);
			if (owner.shownAtMillis == 0L)
				owner.shownAtMillis = System.currentTimeMillis();
			if (System.currentTimeMillis()
					- owner.shownAtMillis > 5000L)
				owner.dismiss();
		}
	}
}
