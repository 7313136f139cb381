/*
 * Queued for the first pointer of a gesture; run passes its id and position to dispatchTouchDown
 * on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class TouchDownTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	TouchDownTask(TouchGLView view, int pointerId, float x, float y) {
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final void run() {
		TouchGLView.dispatchTouchDown(pointerId, x, y);
	}
}
