/*
 * Queued when the last pointer lifts, after any TapTask for it; run passes its id and position to
 * dispatchTouchUp on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class TouchUpTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	TouchUpTask(TouchGLView view, int pointerId, float x, float y) {
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final void run() {
		TouchGLView.dispatchTouchUp(pointerId, x, y);
	}
}
