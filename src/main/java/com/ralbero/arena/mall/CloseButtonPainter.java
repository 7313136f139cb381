/*
 * Paints the mall's close button by drawing the owning MallWindow's closeButton3 texture at the
 * button origin, ignoring size, state and label arguments.
 */
package com.ralbero.arena.mall;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class CloseButtonPainter implements ButtonPainter{
	final MallWindow owner;

	CloseButtonPainter(MallWindow spinner){
		owner = spinner;
	}

	//绘制商店关闭按钮
	public final void paintButton(Renderer renderer, Cursor text, int i, int j, int k, int l, boolean flag, Object obj, ActionButton actionbutton){
		renderer.drawImage(owner.closeButton3, i, j);
	}
}
