/*
 * Scripted step that runs one global call chosen by operation: 1 fires the TriggerManager
 * listeners, 2 cancels everything in ScheduleManager, 3 marks first use on the TeamRoomScreen, and
 * any other value does nothing. It reports its end in the same render, so it lasts a single queue
 * update. Input handlers return false, and reset does nothing.
 */
package com.ralbero.scripting;

import com.ralbero.b.a.a.a.b.matrixrender.TeamRoomScreen;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.widget.ScheduleManager;

public final class StateAction extends ScreenEffect {
	private byte operation = 1; // Operation selector

	// Runs the operation chosen by the stored value, then ends the action.
	@Override
	final void render(Renderer r) {
		if (operation == 1)
			TriggerManager.getInstance().fireListeners();
		else if (operation == 2)
			ScheduleManager.getInstance().cancelAll();
		else if (operation == 3)
			TeamRoomScreen.getInstance().markFirstUsing();
		super.getTarget().onActionEnded(this);
	}

	@Override
	final boolean onKeyPressed(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerPressed(int px, int py) {
		return false;
	}

	public final void setOperation(byte val) {
		operation = val;
	}

	@Override
	final boolean onKeyReleased(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		return false;
	}

	@Override
	final void reset() {
	}

	@Override
	final boolean onPointerDragged(int px, int py) {
		return false;
	}

	@Override
	final boolean onPointerMoved(int px, int py) {
		return false;
	}
}
