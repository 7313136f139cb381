package com.ralbero.xjourney.startup;

/**
 * On cancel, releases every pointer in the snapshot through pointerUp on the GL thread.
 */
final class TouchCancelTask implements Runnable {
	
	final TouchGLView view;
	private final int[] pointerIds;
	private final float[] xs;
	private final float[] ys;

	TouchCancelTask(TouchGLView view, int[] pointerIds, float[] xs, float[] ys) {
		this.view = view;
		this.pointerIds = pointerIds;
		this.xs = xs;
		this.ys = ys;
	}
	
	@Override
	public final void run() {
		TouchGLView.dispatchPointersUp(pointerIds, xs, ys);
	}
}
