/*
 * One-shot notifier for a spell. fire sends the stored string once, as a label for type 2 and as
 * chat otherwise, and then sets fired. tryFire fires only when the trigger is armed and pending is
 * zero. addPending and consume count outstanding projectiles, while arm and armFor mark the
 * trigger ready.
 */
package com.ralbero.a.mob;

import com.ralbero.game.GameRegistry;
import com.ralbero.game.GameSession;

public final class Trigger {
	private boolean armed;
	private int pending;
	private byte type;
	private String sound;
	public boolean fired;
	public long timestamp;

	public Trigger(long timestamp, byte type, String action) {
		this.timestamp = timestamp;
		this.type = type;
		this.sound = action;
		this.fired = false;
	}

	public final void arm() {
		armed = true;
	}

	public final void armFor(int count) {
		armed = true;
		pending = count;
	}

	public final boolean tryFire(Mob mob) {
		if (armed && pending == 0) {
			fire(mob);
			return true;
		}
		return false;
	}

	public final void consume() {
		pending--;
	}

	public final void fire(Mob mob) {
		// The fired flag makes repeated calls do nothing.
		if (!fired) {
			GameSession session = GameRegistry.getInstance().getSession();
			if (type == 2)
				session.sendLabel(mob.entityId, sound);
			else
				session.sendChat(mob.entityId, sound, mob.applyingHit);
			armed = true;
			pending = 0;
			fired = true;
		}
	}

	public final void addPending() {
		pending++;
	}

}
