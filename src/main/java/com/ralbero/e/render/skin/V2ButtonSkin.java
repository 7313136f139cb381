/*
 * The button painter SkinRegistry hands out: a nine-patch stretched to the button's bounds with
 * the label centred on it. A non-null button with a non-zero getState() uses v2button2; any other
 * uses v2button1. The focus flag goes to drawNinePatch and picks the drawText arguments. Unfocused
 * text uses a different second numeric argument in each branch.
 */
package com.ralbero.e.render.skin;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

public final class V2ButtonSkin implements ButtonPainter {

	static V2ButtonSkin instance;

	private V2ButtonSkin() {
	}

	public static V2ButtonSkin getInstance() {
		if (instance == null) {
			instance = new V2ButtonSkin();
		}
		return instance;
	}

	@Override
	public final void paintButton(Renderer g, Cursor lblText, int bx,
			int by, int bw, int bh, boolean focused, Object extra, ActionButton btn) {
		if (btn != null && btn.getState() != 0) {
			CachedItem t = ExpiringCache.getInstance().getNinePatch(
          (byte) 3, bw, bh,
          "/quiimgs/v2button2.9.png");
			g.drawNinePatch(t, bx, by, bw, bh, focused);
			// centerTextX gives the centred start x, so drawing is LEFT-aligned from it.
			int textX = FrameRenderer.centerTextX(g, lblText, bx,
					bw);
			int textY = FrameRenderer.centerTextY(g, by, bh);
			if (focused) {
				g.drawText(lblText, 0x999999, 0, textX, textY,
						Alignment.LEFT);
			} else {
				g.drawText(lblText, 0xffffff, 0xff2403, textX, textY,
						Alignment.LEFT);
			}
		} else {
			// Reached for a null btn or state 0.
			CachedItem t = ExpiringCache.getInstance().getNinePatch(
          (byte) 2, bw, bh, "/quiimgs/v2button1.9.png");
			g.drawNinePatch(t, bx, by, bw, bh,
					focused);
			int textX = FrameRenderer.centerTextX(g, lblText, bx,
					bw);
			int textY = FrameRenderer.centerTextY(g, by, bh);
			if (focused) {
				g.drawText(lblText, 0x999999, 0, textX, textY,
						Alignment.LEFT);
			} else {
				g.drawText(lblText, 0xffffff, 0x1B0000, textX, textY,
						Alignment.LEFT);
			}
		}
	}

}
