/*
 * Draws each private-chat target in the combo list as its label, in the current font, centred
 * across the item width and vertically within the fixed 65-pixel item height.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.client.ui.screen.main.hud.chat.Announcement;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

final class ChatTargetRenderer implements ComboItemPainter {

	@Override
	public final int getHeight() {
		return 65;
	}

	@Override
	public final void paintComboItem(Renderer g, Object item, int x, int y,
			int width, boolean disabled, int idx, boolean isSelected) {
		// A null item draws nothing.
		if (item != null) {
			Announcement announcement = (Announcement) item;

			// Horizontal centring: for a width of 200 and a label 60 wide, the text starts at x +
			// 70.
			g.drawText(announcement.getLabel(), 13092546, 0, x
					+ (width - g.getFont().measureText(
							announcement.getLabel().getText())) / 2, FrameRenderer
					.centerTextY(g, y, 65), Alignment.LEFT);
		}
	}

	@Override
	public final int getWidth() {
		return 5;
	}

	ChatTargetRenderer(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
