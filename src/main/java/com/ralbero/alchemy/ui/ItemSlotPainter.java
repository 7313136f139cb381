/*
 * Draws one item slot of a stove: always the container image, plus the entry's icon and level when
 * the stove's record has an entry at entryIndex.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ItemSlotPainter implements ButtonPainter {
	final AlchemyScreen screen;
	private final RefineData refineData;
	private final int entryIndex;
	private final Font font;

	ItemSlotPainter(AlchemyScreen screen, RefineData refineData, int entryIndex, Font font) {
		this.screen = screen;
		this.refineData = refineData;
		this.entryIndex = entryIndex;
		this.font = font;
	}

	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y,
			int width, int height, boolean focused, Object data, ActionButton button) {
		g.draw(this.screen.containerImage, x, y);
		// entryIndex is 0-based: with two entries, index 2 fails the size - 1 >= index test and
		// only the empty container is drawn, as it is for a null record.
		if ((this.refineData != null) && (this.refineData.getEntries().size() - 1 >= this.entryIndex)) {
			RefineEntry entry = (RefineEntry) this.refineData.getEntries().get(this.entryIndex);
			g.draw(entry.getItemVisual().getIcon(), x + 2, y + 2);
			// levelText is shared by all slots, so it is set just before each draw.
			this.screen.levelText.setText(new StringBuilder(String.valueOf(entry.getLevel())).toString());
			g.setFont(this.font);
			g.drawText(16777215, this.screen.levelText, x + 67, y + 63);
		}
	}
}
