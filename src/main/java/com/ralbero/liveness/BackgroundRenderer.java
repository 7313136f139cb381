/*
 * Paints AwardDialog's frame by stretching the whole background texture over the frame's bounds.
 * It reads the texture from the dialog at paint time, so painting relies on cancel not yet having
 * run.
 */
package com.ralbero.liveness;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class BackgroundRenderer
	implements WindowFramePainter
{
	final AwardDialog owner;

	BackgroundRenderer(AwardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintWindowFrame(Renderer r, com.ralbero.platform.Cursor t, int x, int y, int w, int h, byte state) {
		r.drawScaledImage(this.owner.backgroundImage, x, y, w, h, 0, 0, this.owner.backgroundImage.getWidth(), this.owner.backgroundImage.getHeight());
	}
}
