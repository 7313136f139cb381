/*
 * Draws the EarnCoinsDialog's close texture at the button's top-left corner. The label, the size
 * and the pressed state are ignored, so a pressed button looks the same as an idle one.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CloseButtonRenderer implements ButtonPainter {
	final EarnCoinsDialog dlg;

	CloseButtonRenderer(EarnCoinsDialog dialog) {
		dlg = dialog;
	}

	@Override
	public void paintButton(Renderer draw, Cursor label, final int aX,
			final int aY, final int aW, final int aH, boolean pressed, Object data,
			ActionButton button) {
		draw.drawImage(dlg.closeButtonImage, aX, aY);
	}
}
