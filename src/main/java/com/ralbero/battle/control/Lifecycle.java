/*
 * Contract for components that can be started and stopped; nothing here enforces a call order.
 */
package com.ralbero.battle.control;

public abstract interface Lifecycle {
	public abstract void start();

	public abstract void stop();
}
