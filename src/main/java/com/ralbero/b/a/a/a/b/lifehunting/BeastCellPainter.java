/*
 * Paints one hunt-slot button. It first writes the cell's x and y onto the HuntTarget passed as
 * user data, so the entry always holds where it was last drawn. It then draws the beast in detail,
 * but only when the slot holds one.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class BeastCellPainter implements ButtonPainter {
	final LifeHuntingPanel owner;

	BeastCellPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void paintButton(final Renderer renderer, final Cursor label, final int x,
			final int y, final int width, final int height, final boolean pressed, final Object userData,
			final ActionButton actionButton) {
		((HuntTarget) userData).setPosX(x);
		((HuntTarget) userData).setPosY(y);
		if (((HuntTarget) userData).getTarget() != null) {
			LifeSoulRenderer.getInstance().drawDetailed(renderer,
					((HuntTarget) userData).getTarget(), x, y, width, height);
		}
	}
}
