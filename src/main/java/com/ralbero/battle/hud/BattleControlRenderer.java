/*
 * Paints both buttons of BattleControlPanel, telling them apart by their text. The exit button is
 * drawn only while exit is enabled. The auto button is drawn only while auto is enabled and the
 * game state allows auto-next, and it is drawn enlarged while autoMode is non-zero.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class BattleControlRenderer implements ButtonPainter {

	final BattleControlPanel owner;

	BattleControlRenderer(BattleControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean hovered, Object data, ActionButton button) {
		if (text.getText().equals("退出")) {
			if (this.owner.exitEnabled) {
				renderer.drawImage(this.owner.backCityImage, x, y);
			}
		} else if (this.owner.autoEnabled && GameManager.getInstance().getState().isAutoNext()) {
			if (this.owner.autoMode == 0) {
				renderer.drawImage(this.owner.autoImage, x, y);
			} else {
				// Pressed: draw the button enlarged by 10 pixels on each side
				int ex = x - 10;
				int ey = y - 10;
				int ew = this.owner.autoImage.getWidth() + 20;
				int eh = this.owner.autoImage.getHeight() + 20;
				renderer.save();
				renderer.clipRect(ex, ey, ew, eh);
				// The whole texture is stretched 20 pixels wider and taller and clipped to that
				// box; e.g. a 60x40 image draws at 80x60, starting 10 pixels up and left.
				renderer.drawImageRegion(this.owner.autoImage, ex, ey, ew, eh,
						0, 0, this.owner.autoImage.getWidth(),
						this.owner.autoImage.getHeight());
				renderer.restore();
			}
		}
	}
}
