/*
 * Handles a tap on a reward row. It plays a sound, then either shows a red notice when the reward
 * is not ready yet or sends a claim request carrying the reward id. An already claimed reward
 * sends nothing.
 */
package com.ralbero.gate.reward;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ValueListener;

final class ClaimAction implements ValueListener {
	final RewardListPanel panel;

	ClaimAction(RewardListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onValue(Object object) {
		SoundBank.getInstance().play(1007);

		RewardRecord info = (RewardRecord) object;
		if (!info.isReady()) {
			new FloatingText("任务尚未完成", 16711680, 0).start();
		} else if (!info.isClaimed()) {
			Packet request = Packet.create(17154);

			request.getTrailer().writeLong(info.getId());

			request.getBody().writeLong(info.getId());

			request.send();
		}
	}
}
