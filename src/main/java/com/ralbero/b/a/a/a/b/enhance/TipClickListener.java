/*
 * Widget listener for the tip window that ignores every event except pointer release, which plays
 * a sound, starts EnhanceDialog with type 1 and then closes the window.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class TipClickListener implements WidgetListener {

	final NewFunctionWindow window;

	TipClickListener(NewFunctionWindow window) {
		this.window = window;
	}

	@Override
	public final void onDragOver() {
	}

	@Override
	public final void onPointerTap(int x, int y) {
	}

	@Override
	public final void onPointerDown(int x, int y, int finger, Widget from) {
	}

	@Override
	public final void onDragEnter() {
	}

	@Override
	public final void onPointerUp(int x, int y, int finger, Widget from) {
		SoundBank.getInstance().play(1007);

		// setType comes before start, so the dialog already holds type 1 when it starts.
		EnhanceDialog.getInstance().setType((byte) 1);
		EnhanceDialog.getInstance().start();

		window.close();
	}

	@Override
	public final void onDragExit() {
	}
}
