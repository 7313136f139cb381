/*
 * Handles the draw window's close button. While draws remain, it asks for confirmation through a
 * dialog whose handlers follow the label order: ConfirmCloseAction, then CancelCloseAction. When
 * none remain, it closes at once.
 */
package com.ralbero.game.event.chest;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseWindowAction implements ActionButtonHandler {
	final BattleScreen battle;
		
	CloseWindowAction(BattleScreen battle) {
		this.battle = battle;
	}
	/**
	 * 关闭窗口按钮事件
	 */
	@Override
	public final void onAction(ActionButton b) {				
		if (BattleManager.getInstance().getDraw().getRemainingDraws() > 0) {
			OverlayManager
					.showDialog("小提示",
							"   <c=0xFF0000>关闭窗口，宝箱抽取随即结束!</c>",
							new String[] { "确认",
									"取消" },
							new ActionButtonHandler[] {
									new ConfirmCloseAction(this),
									new CancelCloseAction(this) });
		} else {
			battle.close();			
		}
	}
}
