/*
 * Requests one frame; TouchGLView runs it every 33 ms, about 30 frames a second.
 */
package com.ralbero.xjourney.startup;

import java.util.TimerTask;

final class RenderTimerTask extends TimerTask {
	
	final TouchGLView view;
	
	RenderTimerTask(TouchGLView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.requestRender();
	}
}
