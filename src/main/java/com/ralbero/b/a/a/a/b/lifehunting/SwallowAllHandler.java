/*
 * Runs the swallow-all action. After a sound cue it scans the pool of hunt entries, counting
 * beasts and collecting the slots of those flagged by isLocked2. It then either sends one request
 * listing the locked slots or shows a warning text.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

final class SwallowAllHandler implements ActionButtonHandler {
	final LifeHuntingPanel owner;

	SwallowAllHandler(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		SoundBank.getInstance().play(1007);
		final Vector slots = HuntManager.getInstance().getPool().getSlots();
		final Vector<Short> lockedIds = new Vector<Short>();
		int occupied = 0;
		for (int i = 0; i < slots.size(); ++i) {
			if (((HuntTarget) slots.get(i)).getTarget() != null) {
				if (((HuntTarget) slots.get(i)).getTarget().isLocked2()) {
					lockedIds.add(Short.valueOf(((HuntTarget) slots.get(i))
							.getTarget().getSlot()));
				}
				++occupied;
			}
		}
		// Example: 5 beasts with 2 locked sends the count 2 followed by the two slot ids. When
		// every beast is locked, or the pool holds none, nothing is sent.
		if (lockedIds.size() != occupied) {
			final Packet create = Packet.create(12393);
			create.getTrailer().writeShort(lockedIds.size());
			for (int j = 0; j < lockedIds.size(); ++j) {
				create.getTrailer().writeShort(lockedIds.elementAt(j).shortValue());
			}
			create.send();
		} else {
			new FloatingText("背包中没有可以吞噬的命魄!", 16711680, 0).start();
		}
	}
}
