/*
 * Queued on the GL thread by TouchGLView.onResume; run does nothing.
 */
package com.ralbero.xjourney.startup;

final class ResumeTask implements Runnable {
	
	final TouchGLView view;
	
	ResumeTask(TouchGLView view) {
		this.view = view;
	}
	
    @Override
    public final void run() {
    }

}
