/*
 * Click handler for a reward dialog's close button: it plays the shared click sound, then closes
 * the dialog it was constructed with.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ArenaCloseListener implements ActionButtonHandler {
	final RewardDialog owner;

	ArenaCloseListener(RewardDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onAction(ActionButton button) {
		// 播放按钮音效
		SoundBank.getInstance().play(1007);
		// 关闭对话框
		owner.close();
	}
}
