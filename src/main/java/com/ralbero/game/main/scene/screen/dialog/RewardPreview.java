package com.ralbero.game.main.scene.screen.dialog;

import com.ralbero.game.ui.OverlayManager;

/**
 * Previews a stage's reward from the advance dialog. The first commit holds no table of rewards
 * by id and no request for one, so the preview names the reward id in an info dialog.
 */
public final class RewardPreview {

	private RewardPreview() {
	}

	public static void show(int rewardId) {
		OverlayManager.showInfoDialog("", String.valueOf(rewardId));
	}
}
