package com.ralbero.ui.equipupgrade;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TaskWindow;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

/**
 * Window-frame painter for {@link TipWindow}: composes the background,
 * the rotating halo, the title, the border, the text strip, the icon and
 * the body text on every frame.
 */
final class TipRenderer implements WindowFramePainter {
	final TipWindow owner;
	/** Current rotation angle (degrees) of the decorative halo, advanced by two degrees per frame. */
	int angle;

	TipRenderer(TipWindow owner) {
		this.owner = owner;
		this.angle = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int w, int h,
			byte flags) {
		owner.contentPanel.paintWindowFrame(renderer, title, x, y, w, h, flags);
		// State is saved and the clip widened to the whole screen, so the enlarged halo and the
		// border can reach past the window. The state is popped before the icon and text are
		// drawn.
		renderer.pushState();
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
				DefaultPlatform.getDefault().getScreenHeight());
		int cx = x + w / 2;
		int cy = y + h / 2;
		// Halo drawn at 150 %: a 200x200 texture becomes 300x300, centred on the window centre.
		int lightW = owner.lightImage.getWidth() * 150 / 100;
		int lightH = owner.lightImage.getHeight() * 150 / 100;
		if (owner.state == Window.WINDOW_STATE_FOREGROUND)
			renderer.drawSpriteRotatedAbout(owner.lightImage, lightW, lightH, cx - lightW
					/ 2, cy - lightH / 2, cx, cy, angle);
		angle = angle + 2;
		// Keeps the angle in 0..360. The step after 360 gives 362, which resets to 0.
		if (angle > 360)
			angle = 0;
		owner.drawTitle(renderer, x, w, y);
		renderer.drawImage(owner.borderImage, cx - owner.borderImage.getWidth() / 2,
				cy - owner.borderImage.getHeight() / 2);
		int textY = y + h - 75;
		renderer.drawImage(owner.textBgImage, cx - owner.textBgImage.getWidth() / 2,
				textY);
		renderer.popState();
		owner.drawIcon(renderer, cx, cy);
		owner.drawContent(renderer, x, w, textY, owner.textBgImage
				.getHeight());
		// The player is stopped on every frame the tip is painted.
		GameManager.getInstance().getPlayerStats().getPlayer().refreshState();
		if (TaskWindow.isOpen())
			TaskWindow.getInstance().dismiss();
	}
}
