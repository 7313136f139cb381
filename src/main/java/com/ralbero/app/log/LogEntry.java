package com.ralbero.app.log;

/**
 * The id is the key Log registers and looks up the entry by; enabled decides whether print()
 * writes anything.
 */
final public class LogEntry {
	private int id;
	private boolean enabled;
	private String name;
	
	public LogEntry(){

	}
	
	public LogEntry(int id, String name, boolean enabled){
		this.id = id;
		this.name = name;
		this.enabled = enabled;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	
}
