/*
 * Paints a button as a nine-patch stretched to the button's bounds, with its label centred on top.
 * A button whose getState() is non-zero gets the button1_focus image; any other button, including
 * a null btn, gets the plain button1 image. The focus flag is passed on to drawNinePatch and also
 * picks which pair of numeric arguments goes to drawText.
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

public final class Button1Skin implements ButtonPainter {

	static Button1Skin instance;

	private Button1Skin() {
	}

	public static Button1Skin getInstance() {
		if (instance == null) {
			instance = new Button1Skin();
		}
		return instance;
	}

	@Override
	public final void paintButton(Renderer g, Cursor lblText, int bx,
			int by, int bw, int bh, boolean hasFocus, Object extra, ActionButton btn) {
		if (btn != null && btn.getState() != 0) {
			CachedItem t = ExpiringCache.getInstance().getNinePatch(
					(byte) 20, bw, bh,
					"/quiimgs/button1_focus.9.png");
			g.drawNinePatch(t, bx, by, bw, bh, hasFocus);
			// The x from centerTextX is already the centred start, which is why the text is drawn
			// LEFT-aligned from it.
			int textX = FrameRenderer.centerTextX(g, lblText, bx,
					bw);
			int textY = FrameRenderer.centerTextY(g, by, bh);

			if (hasFocus) {
				g.drawText(lblText, 0x999999, 0, textX, textY,
						Alignment.LEFT);
			} else {
				g.drawText(lblText, 0xffffff, 0x722000, textX, textY,
						Alignment.LEFT);
			}
		} else {
			// Reached when btn is null or its state is 0.
			CachedItem t = ExpiringCache.getInstance().getNinePatch(
					(byte) 19, bw, bh,
					"/quiimgs/button1.9.png");
			g.drawNinePatch(t, bx, by, bw, bh,
					hasFocus);

			int textX = FrameRenderer.centerTextX(g, lblText, bx,
					bw);
			int textY = FrameRenderer.centerTextY(g, by, bh);

			if (hasFocus) {
				g.drawText(lblText, 0x999999, 0, textX, textY,
						Alignment.LEFT);
			} else {
				g.drawText(lblText, 0xffffff, 0x722000, textX, textY, Alignment.LEFT);
			}
		}
	}

}
