/*
 * Abstract unit action that the battle packet dispatcher fills in and schedules. Subclasses
 * implement execute against a BattleUnit, and the setters record id, type, owner, target and delay
 * first.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;

public abstract class Action {

	private long id;
	private byte type;
	private long ownerId;
	private long targetId;
	private long timeout;
	private long delay;

	/**
	 * Each new action starts with timeout 10000 and delay 0 until setDelay replaces the delay.
	 */
	public Action() {
		this.timeout = 10000L;
		this.delay = 0L;
	}

	public final long getTargetId() {
		return this.targetId;
	}

	public final void setType(final byte type) {
		this.type = type;
	}

	public final void setId(final long id) {
		this.id = id;
	}

	public abstract boolean execute(final BattleUnit p0);

	public final void setTargetId(final long targetId) {
		this.targetId = targetId;
	}

	public final void setOwnerId(final long ownerId) {
		this.ownerId = ownerId;
	}

	public final void setDelay(final long delay) {
		this.delay = delay;
	}
}
