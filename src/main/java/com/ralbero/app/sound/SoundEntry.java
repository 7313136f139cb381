package com.ralbero.app.sound;

/**
 * Holds the resource path as its name. SoundBank.play() checks the loaded flag to decide whether
 * the mixer must load it first.
 */
final public class SoundEntry {	
	
	private int id;
	private String name;
	private boolean loaded;
	private long lastPlayed;
	
	public SoundEntry(){
		// New entries start as not loaded.
		loaded = false;
	}
	
	public final String getName() {
		return name;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setLastPlayed(long lastPlayed) {
		this.lastPlayed = lastPlayed;
	}
	public final void setName(String name) {
		this.name = name;
	}

	public final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public final boolean isLoaded() {
		return loaded;
	}
	
	
}
