/*
 * Carries the id and position of a pointer that went down while others were already down; run
 * sends them to dispatchTouchDown on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class PointerDownTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	PointerDownTask(TouchGLView view, int pointerId, float x, float y) {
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
