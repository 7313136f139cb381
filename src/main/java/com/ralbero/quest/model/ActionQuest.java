/*
 * A named action tied to a battle unit; reset does nothing, and apply draws nothing and always
 * returns 0.
 */
package com.ralbero.quest.model;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.NamedAction;
import com.ralbero.platform.Renderer;

public final class ActionQuest extends NamedAction {
	private byte state = 0;

	@Override
	public final void reset() {
	}

	public ActionQuest(String name, BattleUnit unit) {
		super(name, unit);
	}

	@Override
	public final int apply(Renderer renderer, int x, int y) {
		return 0;
	}
}
