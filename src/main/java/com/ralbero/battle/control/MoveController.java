/*
 * Contract for the movement controller that NavigationManager stores and that TapHandler and
 * WalkToTargetListener call with taps and chosen targets.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.unit.BattleUnit;

public abstract interface MoveController {
	public abstract void tapAt(int x, int y);

	public abstract void setAutoMove(int ms, boolean activate);

	public abstract void selectSprite(BattleUnit sprite);

	public abstract void cancel();

	public abstract void update();
}
