/*
 * Lists the names from the given player vector down the cell in the 24-size font. The list starts
 * 8px in from the top left, and each row sits line height + 5px below the last.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import java.util.Vector;

final class SideMemberListRenderer implements ItemPainter {
	private final Vector players;
	private final byte side;
	final CampBattlePanel panel;

	SideMemberListRenderer(CampBattlePanel panel, Vector vector) {
		this.panel = panel;
		this.side = (byte)2;
		this.players = vector;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		// The constructor fixes side to 2, so the list colour is 411476.
		int playerListColor = this.side == 1 ?11739733: 411476;
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		x += 8;
		y += 8;
		for (int i = 0; i < players.size(); i++) {
			gc.drawString(playerListColor, ((CampBattlePlayerVO)players.get(i)).getStrPlayerName(), x, y);
			y += gc.getFont().getLineHeight() + 5;
		}

		gc.setFont(oldFont);
	}
}
