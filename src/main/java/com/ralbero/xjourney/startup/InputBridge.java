/*
 * InputHandler that forwards each callback to the TriggerManager singleton. render passes the
 * renderer to handleEvent, and every key or pointer callback returns TriggerManager's answer for
 * the same key code or coordinates. MainActivity installs it with RecordRegistry.setHandler.
 */
package com.ralbero.xjourney.startup;

import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.InputHandler;

final class InputBridge implements InputHandler {
	final MainActivity activity;
	
	InputBridge(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void render(Renderer renderer) {
		TriggerManager.getInstance().handleEvent(renderer);
	}

	@Override
	public final boolean onKeyDown(int i) {
		return TriggerManager.getInstance().hasActiveTrigger(i);
	}

	@Override
	public final boolean onPointerDown(int x, int y) {
		return TriggerManager.getInstance().hasActiveTriggerAt(x, y);
	}

	@Override
	public final boolean onKeyUp(int i) {
		return TriggerManager.getInstance().isBlocked(i);
	}

	@Override
	public final boolean onPointerUp(int x, int y) {
		return TriggerManager.getInstance().canPass(x, y);
	}

	@Override
	public final boolean onPointerTap(int x, int y) {
		return TriggerManager.getInstance().containsAt(x, y);
	}

	@Override
	public final boolean onPointerDrag(int x, int y) {
		return TriggerManager.getInstance().hitsRegion(x, y);
	}
}
