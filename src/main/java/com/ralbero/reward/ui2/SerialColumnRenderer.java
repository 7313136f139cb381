/*
 * Paints the serial-number header in the 30-size game font, shifted 65 pixels right of the field's
 * left edge and 8 pixels down, then restores the caller's font. Of its many parameters, only the
 * renderer, text and position are used.
 */
package com.ralbero.reward.ui2;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class SerialColumnRenderer implements TextFieldPainter {

	final ActivityRewardPanel owner;

	SerialColumnRenderer(ActivityRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(Renderer g, Texture bg, Cursor border, int color,
			Cursor text, int isMouseOver, Cursor scrollType, int height,
			int x, int y, int width, int dispatch, Alignment isMouseDown,
			boolean enabled) {
		Font font = g.getFont();
		g.setFont(GameResources.fontSize30);
		g.drawText(text, 0xFFFF00, 0, x + 65, y + 8, Alignment.LEFT);
		g.setFont(font);
	}

}
