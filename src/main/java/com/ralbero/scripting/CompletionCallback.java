package com.ralbero.scripting;

// Callback interface for when a queue of scripted actions finishes
public interface CompletionCallback {
	/**
	 * Notifies that all scripted actions for this target have been completed
	 */
	public void onComplete();
}
