/*
 * Painter that draws nothing; BattleControlPanel installs it as its own painter so only its child
 * buttons appear.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class EmptyRenderer implements ItemPainter {

	final BattleControlPanel owner;

	EmptyRenderer(BattleControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean focused, Container container) {
	}
}
