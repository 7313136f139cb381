/*
 * Queued ahead of PointerUpTask when a pointer lifts as a tap while others stay down; run sends
 * its id and position to dispatchTap on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class PointerTapTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	PointerTapTask(TouchGLView view, int pointerId, float x, float y) {
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final void run() {
		TouchGLView.dispatchTap(pointerId, x, y);
	}
}
