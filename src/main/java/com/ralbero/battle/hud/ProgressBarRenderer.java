/*
 * Animates a ProductListDialog frame by frame. The background slides in from the left and the
 * mirrored frame from the right. Then the icon shrinks from 4x to 1x, and then the description
 * fades in toward alpha 0.9, with the title added once alpha sits at 0.9. Entities are paused on
 * every frame after both slides finish.
 */
package com.ralbero.battle.hud;

import com.ralbero.game.GameRegistry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class ProgressBarRenderer implements WindowFramePainter {

	private int slideX;
	private int slideY;
	int remaining;
	private float scale;
	float scaleStep;
	final ProductListDialog panel;

	ProgressBarRenderer(final ProductListDialog dialog) {
		panel = dialog;
		// The background starts one width off-screen and moves 220 per frame; for example, width
		// 500 gives -500, -280, -60, 0.
		slideX = -dialog.background.getWidth();
		slideY = dialog.frame.getWidth();
		scale = 4.0f;
		scaleStep = 0.01f;
		remaining = 30;
	}

	@Override
	public final void paintWindowFrame(final Renderer renderer, final Cursor cursor, final int x,
			final int y, final int width, final int height, final byte alpha) {
		renderer.drawTexture(panel.background, slideX + x, y + height
				- panel.background.getHeight());
		final int i = x + width - panel.frame.getWidth();
		final int j = y + height - panel.frame.getHeight();
		// frame is drawn mirrored (negative width)
		renderer.drawTexture(panel.frame, slideY + i + panel.frame.getWidth(), j,
				-panel.frame.getWidth(), panel.frame.getHeight(), 0, 0, panel.frame.getWidth(),
				panel.frame.getHeight());
		if (slideX < 0) {
			slideX += 220;
			if (slideX > 0)
				slideX = 0;
		}
		if (slideY > 0) {
			slideY -= 40;
			if (slideY < 0)
				slideY = 0;
		}
		// Nothing below runs until both offsets reach 0. Each paint draws at the old offset, then
		// advances it.
		if (slideY != 0 || slideX != 0)
			return;
		GameRegistry.getInstance().getFacade().pauseEntities();
		renderer.drawSpriteScaled(panel.icon, x + 200, y + height - panel.icon.getHeight() - 60, scale);
		if (scale > 1.0f) {
			scale -= scaleStep;
			if (scale < 1.0f)
				scale = 1.0f;
			// The step doubles each frame, so 4.0 falls through 3.99, 3.97, 3.93 and on to 1.45,
			// then clamps to 1.0 on the ninth frame.
			scaleStep = scaleStep * 2.0f;
			return;
		}
		// The exact comparison can hold because alpha is clamped to 0.9f below. The title appears
		// from the frame after the clamp.
		if (panel.alpha == 0.9f) {
			int k = DefaultPlatform.getDefault().getScreenWidth() - panel.frame.getWidth();
			renderer.drawText(0x00FFFFFF, panel.titleText, k,
					DefaultPlatform.getDefault().getScreenHeight()
							- renderer.getFont().getLineHeight() - 5);
		}
		if (panel.alpha < 0.9f) {
			panel.alpha += 0.01f;
		} else if (panel.alpha > 0.9f)
			panel.alpha = 0.9f;
		if (panel.alpha < 0.9f)
			renderer.setAlpha(panel.alpha);
		renderer.drawText(0x00D84241, panel.descText, x + 200,
				DefaultPlatform.getDefault().getScreenHeight() - renderer.getFont().getLineHeight()
						- 5);
		if (panel.alpha < 0.9f) {
			renderer.resetAlpha();
		}
		// Counts only frames past the icon shrink, because earlier phases return before reaching
		// this line.
		remaining--;
	}
}
