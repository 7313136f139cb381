/*
 * When a stage is picked, stores it as user data on the owner's action button and then shows that
 * chapter.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.ui.Container;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.ItemPicker;

final class StageSelectListener implements CommandHandler
{
	final StageCopyPanel owner;

	StageSelectListener(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void onItemSelected(ItemPicker itemPicker, int index, Container container)
	{
		// The container's user data must be a BattleStage.
		BattleStage stage = (BattleStage) container.getUserData();
		this.owner.actionButton.setUserData(stage);
		this.owner.showChapter(stage);
	}
}
