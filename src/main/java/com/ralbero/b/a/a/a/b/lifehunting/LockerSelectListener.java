/*
 * Toggles the selected beast's lock locally, then reports the new state to the server in packet
 * 12839, keyed by the beast's timestamp.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ValueListener;

final class LockerSelectListener implements ValueListener {
	final LockerDialog owner;
	
	LockerSelectListener(LockerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onValue(Object value) {
		if (value != null) {
			HunterBeast beast = (HunterBeast) value; 
			// Flipping the flag first makes the byte written below carry the new state.
			beast.setLocked2(!beast.isLocked2());
			// notify the server of the new lock state
			Packet packet = Packet.create(12839);
			packet.getTrailer().writeLong(beast.getTimestamp());
			packet.getTrailer().writeByte(beast.isLocked2() ? 1 : 2); // 1 = locked, 2 = unlocked
			packet.getBody().writeLong(beast.getTimestamp());
			packet.send();
		}
	}
}
