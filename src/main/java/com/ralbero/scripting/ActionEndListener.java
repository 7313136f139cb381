package com.ralbero.scripting;

/**
 * Implemented by ActionQueue. Each action reports its own end through this.
 */
interface ActionEndListener {
	// Method called when a scripted behavior completes execution
	// Triggers the cleanup and transition to the next action in the queue
	void onActionEnded(ScreenEffect action);
}
