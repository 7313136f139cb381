package com.ralbero.xjourney.startup;

/**
 * Queued before TouchUpTask on a tap; it delivers the tap.
 */
final class TapTask implements Runnable {
	
	final TouchGLView view;
	private final int pointerId;
	private final float x;
	private final float y;
	
	TapTask(TouchGLView view, int pointerId, float x, float y) {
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
