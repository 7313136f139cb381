/*
 * Paints ActivityRewardPanel's empty-list message in the 24-size game font, centred horizontally
 * and 10 pixels below the field's top, then restores the caller's font.
 */
package com.ralbero.reward.ui2;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class EmptyMessageRenderer implements TextFieldPainter {

	final ActivityRewardPanel owner;

	EmptyMessageRenderer(ActivityRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(Renderer g, Texture bg, Cursor border, int color,
			Cursor text, int isMouseOver, Cursor scrollType, int height,
			int x, int y, int width, int dispatch, Alignment isMouseDown,
			boolean enabled) {
		Font font = g.getFont();
		g.setFont(GameResources.fontSize24);
		// Centring offset is half the spare width: an 800-wide field with text measuring 200
		// starts at x + 300, while text wider than the field starts left of x.
		g.drawText(
				text,
				0xff0000,
				0,
				x
						+ ((width - g.getFont().measureText(
								text.toString())) / 2), y + 10,
								Alignment.LEFT);
		g.setFont(font);
	}

}
