/*
 * Queued on the GL thread by TouchGLView.onPause; run does nothing.
 */
package com.ralbero.xjourney.startup;

final class PauseTask implements Runnable {
	
	final TouchGLView view;
	
	PauseTask(TouchGLView view) {
		this.view = view;
	}
	
    @Override
    public final void run() {
    }

}
