/*
 * One registered sound: its path, its SoundPool id, and whether loading has completed.
 */
package com.ralbero.platform.a;

final class SoundEntry {
	final SoundEffectPlayer owner;
	
	String path;
	int soundId;
	boolean ready;
	
	SoundEntry(SoundEffectPlayer owner) {
		this.owner = owner;
	}
}
