/*
 * Holds one ACTION_MOVE snapshot of every pointer's id and position; run hands all of them to
 * dispatchPointersMove on the GL thread.
 */
package com.ralbero.xjourney.startup;

final class TouchMoveTask implements Runnable {
	
	final TouchGLView view;
	private final int[] pointerIds;
	private final float[] xs;
	private final float[] ys;

	TouchMoveTask(TouchGLView view, int[] pointerIds, float[] xs, float[] ys) {
		this.view = view;
		this.pointerIds = pointerIds;
		this.xs = xs;
		this.ys = ys;
	}
	
	@Override
	public final void run() {
		TouchGLView.dispatchPointersMove(pointerIds, xs, ys);
	}
}
