/*
 * Queued for a pointer that lifts while others stay down; run sends its id and position to
 * dispatchTouchUp on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class PointerUpTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	PointerUpTask(TouchGLView view, int pointerId, float x, float y) {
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
