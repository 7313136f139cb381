/*
 * Selection listener for the dialog's tabs. It blocks the advance and inlay tabs while the player
 * is below their required level, and otherwise records the new index as the owner's selectedTab.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Widget;
import com.ralbero.ui.ChildVisitor;

final class TabSwitchListener implements ChildVisitor {
	final EnhanceDialog owner;

	TabSwitchListener(EnhanceDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void visit(int index, Widget widget) {
		// Advance needs the UpgradeState level and inlay the EntryPool required level. Below that,
		// the previous tab is reselected and a message shown.
		if (index == 1) {
			if (GameManager.getInstance().getPlayerStats().getPlayer()
					.getLevel() < UpgradeState
					.getInstance().getLevel()) {
				owner.panel.setSelectedIndex(owner.selectedTab);
				new FloatingText("装备进阶需达到"+UpgradeState.getInstance().getLevel()+"级", 16711680, 0).start();
				return;
			}
		} else if (index == 2) {
			if (GameManager.getInstance().getPlayerStats()
					.getPlayer().getLevel() < EntryPool
					.getInstance().getRequiredLevel()) {
				owner.panel.setSelectedIndex(owner.selectedTab);
				new FloatingText("装备镶嵌需达到" + (int) EntryPool.getInstance().getRequiredLevel() + "级", 16711680, 0).start();
				return;
			}
		}
		// selectedTab changes only on an accepted switch, so a rejected switch always falls back
		// to the last accepted tab. Index 0 is never blocked.
		owner.selectedTab = index;
		// The sound plays only for accepted switches.
		SoundBank.getInstance().play(1007);
	}
}
