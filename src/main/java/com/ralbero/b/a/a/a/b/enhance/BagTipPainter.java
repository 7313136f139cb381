/*
 * Paints a button face as two horizontally centred lines of prompt text in the size-30 font, the
 * first 50 px below the button's top. The cursor, flag, data and button arguments are not used.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class BagTipPainter implements ButtonPainter {
	final UpgradePanel owner;

	BagTipPainter(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor cursor, int x,
			int y, int w, int h, boolean flag, Object data,
			ActionButton button) {
		Font savedFont = renderer.getFont();
		// The font is switched before any text is placed, so the getLineHeight call for the second
		// line reads the size-30 font's height.
		renderer.setFont(GameResources.fontSize30);
		Cursor openText = ResourceCache.getInstance().loadPage("点击此处打开背包");
		renderer.drawText(openText, 206135, 297120, FrameRenderer
				.centerTextX(renderer, openText, x, w),
				y + 50, Alignment.LEFT);
		// The second line sits one line height below the first, which is 50 px below the top.
		Cursor hintText = ResourceCache.getInstance().loadPage("你可以使用背包中的材料提高装备的强度");
		renderer.drawText(hintText, 206135, 297120, FrameRenderer
				.centerTextX(renderer, hintText, x, w),50+y+renderer.getFont().getLineHeight(), Alignment.LEFT);
		// Restoring the saved font leaves the renderer as it was found for whatever paints next.
		renderer.setFont(savedFont);
	}
}
