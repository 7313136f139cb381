/*
 * Walk listener that TapHandler installs on the hero when a tap hits no unit. Both callbacks only
 * log: onMove logs an arrival message and onRelease logs the position being moved through.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.battle.unit.ScrollListener;

final class MapWalkListener implements ScrollListener {
	final TapHandler tapHandler;

	MapWalkListener(TapHandler tapHandler) {
		this.tapHandler = tapHandler;
	}

	@Override
	public final void onMove(int x, int y) {
		Log.print(Log.categories[0][0], "到达目标点arrived!");
	}

	@Override
	public final void onRelease(int x, int y) {
		Log.print(Log.categories[0][0], "正在移动中[" + x + "," + y + "]...");
	}
}
