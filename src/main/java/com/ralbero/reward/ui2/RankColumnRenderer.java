/*
 * Paints the rank header in the 30-size game font, aligned to the field's left edge and 8 pixels
 * down, then puts back the caller's font. Apart from the renderer, text and position, the paint
 * arguments go unused.
 */
package com.ralbero.reward.ui2;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class RankColumnRenderer implements TextFieldPainter {

	final ActivityRewardPanel owner;

	RankColumnRenderer(ActivityRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(Renderer g, Texture bg, Cursor border, int color,
			Cursor text, int isMouseOver, Cursor scrollType, int height,
			int x, int y, int width, int dispatch, Alignment isMouseDown,
			boolean enabled) {
		Font font = g.getFont();
		g.setFont(GameResources.fontSize30);
		g.drawText(text, 0xFFFF00, 0, x, y + 8, Alignment.LEFT);
		g.setFont(font);
	}

}
