/*
 * Widget on a BattleUnit that plays attack rounds: showText logs the hit and plays the attacked
 * step of the round for the sequence, and hideText plays that round's counter step.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Widget;
import com.ralbero.battle.round.BattleRound;

public final class AttackHandler extends Widget {
	public AttackHandler(BattleUnit unit) {
		super(unit);
	}

	@Override
	public final void show() {
	}

	@Override
	public final void showText(String sequence) {
		Log.reportError(Log.categories[2][0], "精灵[SpriteInstanceId=" + super.getOwner().getUnitId() + "]遭到攻击,攻击序列[" + sequence + "],战斗对象成功通知");
		BattleRound round = super.getOwner().getAttackRound(sequence);

		// Exceptions from this call are printed and not passed on to the caller.
		try {
			round.playAttacked();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void hide() {
	}

	@Override
	public final void hideText(String sequence) {
		// Unlike showText, a missing owner or round makes this a silent no-op.
		BattleUnit owner = this.getOwner();
		if (owner != null) {
			BattleRound round = owner.getAttackRound(sequence);
			if (round != null) {
				round.playCounter();
			}
		}

	}
}
