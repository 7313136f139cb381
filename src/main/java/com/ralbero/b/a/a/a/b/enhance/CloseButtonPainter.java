/*
 * Paints the dialog's frame as just the owner EnhanceDialog's closeIcon at the top right, with its
 * right edge 25 px inside the frame's right edge and its top 5 px below y.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class CloseButtonPainter implements WindowFramePainter {
	final EnhanceDialog owner;

	CloseButtonPainter(EnhanceDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x,
			int y, int w, int h, byte alpha) {
		renderer.drawImage(owner.closeIcon, x + w - owner.closeIcon.getWidth() - 25,
						y + 5);
	}
}
