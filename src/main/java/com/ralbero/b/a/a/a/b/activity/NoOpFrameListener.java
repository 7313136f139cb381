package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

/**
 * Gives the detail panel a listener that ignores press, release, drag-in and drag-out.
 */
final class NoOpFrameListener implements ButtonPressListener{
	final WorldActivity outer;

	NoOpFrameListener(WorldActivity paramWorldActivity) { outer = paramWorldActivity; }

	@Override
	public final void onDragEnter(ActionButton btn){}

	@Override
	public final void onDragExit(ActionButton btn){}

	@Override
	public final void onPress(ActionButton btn){}

	@Override
	public final void onRelease(ActionButton btn){}

}
