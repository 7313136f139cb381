/*
 * Screen operations the battle code calls: map position, units, messages, turn order, attack
 * notices, start and end hooks, refresh, hiding and a state byte.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.unit.BattleUnit;

public interface BattleUi {
	void setMapPos(int x, int y);

	void addUnit(BattleUnit unit);

	void showMessage(String message);

	void setTurnOrder(long[] order);

	void showAttack(String message);

	void onBattleStart();

	void onBattleEnd();

	void refresh();

	void hide();

	byte getState();
}
