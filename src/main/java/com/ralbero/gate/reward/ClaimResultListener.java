/*
 * Runs when the claim result dialog is disposed. If the server sent a follow-on reward (parent),
 * that reward is copied into the list record (copy) and marked unclaimed. Otherwise the list
 * record is removed by id. The snapshot shown in the dialog (reward) is released in both cases.
 */
package com.ralbero.gate.reward;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ClaimResultListener implements WindowListener {
	final RewardPacketHandler owner;
	private final RewardRecord parent;
	private final RewardRecord copy;
	private final RewardRecord reward;

	ClaimResultListener(RewardPacketHandler owner, RewardRecord parent, RewardRecord copy,
			RewardRecord reward) {
		this.owner = owner;
		this.parent = parent;
		this.copy = copy;
		this.reward = reward;
	}

	@Override
	public final void onStateChanged(Window wnd, byte state) {
		if (state == Window.WINDOW_STATE_DISPOSED) {
			if (parent != null) {
				// Overwrites the claimed record in place, so the list row now shows the next
				// reward under its new id.
				parent.copyTo(copy);
				copy.setClaimed(false);
				parent.release();
			} else {
				RewardManager.getInstance().removeById(reward.getId());
			}

			reward.release();
		}
	}
}
