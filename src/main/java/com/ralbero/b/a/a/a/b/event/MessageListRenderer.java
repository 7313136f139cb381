/*
 * Paints the battle's fighted-results list newest first, walking from the last index down to 0.
 * Each row is a PlayerNameHolder name in the 22-size font, inset 5px on each side.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class MessageListRenderer implements ItemPainter {
	final CampBattlePanel panel;
	MessageListRenderer(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize22);
		y += 8;
		// size() and get(i) are read on every pass. Each element is cast to PlayerNameHolder, so
		// an element of another type throws ClassCastException.
		for (int i = panel.battleData.getFightedResults().size() - 1; i >= 0; i--) {
			PlayerNameHolder holder = (PlayerNameHolder)panel.battleData.getFightedResults().get(i);
			// While the filter is active, only selected holders are drawn and take up space. Rows
			// are two line heights apart.
			if (panel.filterActive) {
				if (holder.isSelected()) {
					gc.drawTextAligned(0xffffff, holder.getNameText(), x + 5, y, width - 10, Alignment.LEFT);
					y += gc.getFont().getLineHeight() * 2;
				}
			} else {
				gc.drawTextAligned(0xffffff, holder.getNameText(), x + 5, y, width - 10, Alignment.LEFT);
				y += gc.getFont().getLineHeight() * 2;
			}

		}

		// The caller's font is put back only after the whole list is drawn.
		gc.setFont(oldFont);
	}
}
