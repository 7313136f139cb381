/*
 * Handles the swallow choice of the grid menu. A beast whose max experience is 0 only gets a
 * warning text; any other beast opens the devour dialog with the selected hero and hunt type. In
 * both cases, the screen stored as the button's user data is dismissed afterwards.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SwallowMenuHandler implements ActionButtonHandler {
	final BeastEquipMenuHandler owner;
	private final HuntTarget entry;

	SwallowMenuHandler(final BeastEquipMenuHandler owner, final HuntTarget entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		if (this.entry.getTarget().getMaxExp() == 0) {
			new FloatingText("该命魄无法吞噬其他命魄!", 16711680, 0).start();
		} else {
			DevourDialog.open(this.entry.getTarget(), this.owner.owner.selectedHeroId,
					this.owner.owner.huntType).start();
		}
		((AnimatedScreen) actionButton.getUserData()).dismiss();
	}
}
