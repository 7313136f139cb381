/*
 * Releases a reward's bonuses once its dialog is disposed, so the gift shown for an exchange code
 * is cleared after display.
 */
package com.ralbero.gate.reward;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ReleaseListener implements WindowListener {
	final RewardPacketHandler owner;
	private final RewardRecord reward;

	ReleaseListener(RewardPacketHandler owner, RewardRecord reward) {
		this.owner = owner;
		this.reward = reward;
	}

	@Override
	public final void onStateChanged(Window wnd, byte state) {
		if (state == Window.WINDOW_STATE_DISPOSED) {
			reward.release();
		}
	}
}
