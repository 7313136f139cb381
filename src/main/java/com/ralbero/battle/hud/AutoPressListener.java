package com.ralbero.battle.hud;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

final class AutoPressListener implements ButtonPressListener {

	final BattleControlPanel owner;

	AutoPressListener(BattleControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onDragEnter(ActionButton widget) {
	}

	@Override
	public final void onDragExit(ActionButton widget) {
	}

	@Override
	public final void onPress(ActionButton widget) {
		// BattleControlRenderer draws the auto button enlarged while this is 1; onRelease resets it
		// to 0.
		this.owner.autoMode = 1;
	}

	@Override
	public final void onRelease(ActionButton widget) {
		this.owner.autoMode = 0;
	}
}
