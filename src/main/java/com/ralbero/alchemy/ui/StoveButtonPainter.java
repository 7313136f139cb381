package com.ralbero.alchemy.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class StoveButtonPainter implements ButtonPainter {
	final AlchemyScreen screen;
	private final int index;
	private final ActionButton button;

	StoveButtonPainter(AlchemyScreen screen, int index, ActionButton button) {
		this.screen = screen;
		this.index = index;
		this.button = button;
	}

	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y,
			int width, int height, boolean focused, Object data, ActionButton paintedButton) {
		// The start button is disabled once any stove shows progress, or when this stove is
		// chosen and its start is disabled. The first painter that sees the disable flag consumes it.
		if ((this.screen.showProgress) || (this.screen.currentTier == this.index && this.screen.disableStart)) {
			this.screen.startImages[this.index].setGray(true);
			this.button.setDisabled(true);
			this.screen.disableStart = false;
		}
		g.draw(this.screen.startImages[this.index], x, y);
	}
}
