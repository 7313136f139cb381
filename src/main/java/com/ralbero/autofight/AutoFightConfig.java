/*
 * Plain holder of a label, round count, flag byte and level, filled through setters; getters exist
 * only for the label and the round count.
 */
package com.ralbero.autofight;

public final class AutoFightConfig {
	public final int getRounds() {
		return rounds;
	}

	public final void setFlags(byte flags) {
		this.flags = flags;
	}

	public final void setRounds(int rounds) {
		this.rounds = rounds;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setLevel(short level) {
		this.level = level;
	}

	public final String getLabel() {
		return label;
	}

	private String label;
	private int rounds;
	private byte flags;
	private short level;
}
