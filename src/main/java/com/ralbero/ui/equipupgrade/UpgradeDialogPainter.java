/*
 * Draws an UpgradeDialog's frame by handing every argument unchanged to the dialog's panel field,
 * so the frame's look is decided there.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Window-frame painter for {@link UpgradeDialog}: delegates to the
 * dialog's {@link com.ralbero.ui.panel.WindowCornerRenderer}.
 */
final class UpgradeDialogPainter implements WindowFramePainter {
	final UpgradeDialog owner;

	UpgradeDialogPainter(UpgradeDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title,
			int x, int y, int w, int h, byte flags) {
		// The panel is read on each paint, so it must be set before the dialog is first drawn, or
		// this call throws NullPointerException.
		owner.panel.paintWindowFrame(renderer, title, x, y, w, h, flags);
	}
}
