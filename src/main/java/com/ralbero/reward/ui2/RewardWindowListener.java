/*
 * Tab-selection listener for RewardWindow: each selection plays sound 1007, and choosing index 3,
 * the fourth tab added (activity), also sends packet 16897 with a true flag.
 */
package com.ralbero.reward.ui2;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

final class RewardWindowListener implements ChildVisitor {

	final RewardWindow owner;

	RewardWindowListener(RewardWindow owner) {
		this.owner = owner;
	}

	@Override
	public void visit(int childIndex, Widget child) {
		SoundBank.getInstance().play(1007);
		if (childIndex == 3) {
			final Packet newPacket = Packet
					.create(16897);
			final Packet packet = newPacket;
			packet.getBody().writeBoolean(true);
			packet.send();
		}
	}

}
