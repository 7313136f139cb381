package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.autofight.BattleStage;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

final class SelectHandler implements CommandHandler {

	final StageScreen owner;

	SelectHandler(StageScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onItemSelected(ItemPicker p, int item, Container caller) {
		// The caller's user data must be a BattleStage; the cast and isEnabled() rely on it.
		final BattleStage s = (BattleStage) caller.getUserData();
		// Item 0 is always accepted, even when locked, so stepping back always stops at the first
		// stage.
		if (s.isEnabled() && item > 0) {
			// locked stages can't be picked; step back to the previous one
			p.scrollToItem((byte) (item - 1));
			new FloatingText(String.valueOf(s.getIconName()).concat(" 尚未激活!"),
					16711680, 0).start();
		} else {
			this.owner.selectedStage = s;
			// The choice is also stored in StageManager by stage index.
			StageManager.getInstance().setSelectedStageId(
					owner.selectedStage.getIndex());
		}
	}

}
