package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenListener;

/**
 * Gives the detail panel a listener that ignores attach, detach, show and hide.
 */
final class NoOpFrameListener implements ScreenListener{
	final WorldActivity outer;

	NoOpFrameListener(WorldActivity paramWorldActivity) { outer = paramWorldActivity; }

	@Override
	public final void onAttach(ActionButton btn){}

	@Override
	public final void onDetach(ActionButton btn){}

	@Override
	public final void onShow(ActionButton btn){}

	@Override
	public final void onHide(ActionButton btn){}

}
