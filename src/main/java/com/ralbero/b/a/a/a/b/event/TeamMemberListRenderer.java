/*
 * Lists names from the given player vector in the 24-size font, starting 12px in and 8px down. The
 * constructor fixes side to 1, so rows use 0xb32255, the colour TeamNameRenderer uses for camp 1.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import java.util.Vector;

final class TeamMemberListRenderer implements ItemPainter {
	private final Vector players;
	private final byte side;
	final CampBattlePanel panel;

	TeamMemberListRenderer(CampBattlePanel panel, Vector vector) {
		this.panel = panel;
		this.side = (byte)1;
		this.players = vector;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		int playerListColor = this.side == 1?0xb32255: 0x1e87e3;
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		x += 12;
		y += 8;
		// Each element is cast to CampBattlePlayerVO. An empty vector draws nothing.
		for (int i = 0; i < players.size(); i++) {
			gc.drawString(playerListColor, ((CampBattlePlayerVO)players.get(i)).getStrPlayerName(), x, y);
			// Rows are line height + 5 apart. Nothing clips them to the cell height.
			y += gc.getFont().getLineHeight() + 5;
		}

		gc.setFont(oldFont);
	}
}
