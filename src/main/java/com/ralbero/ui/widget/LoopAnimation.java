package com.ralbero.ui.widget;

/**
 * Loops a cached animation: it takes its player from AnimationCache and marks it stopping, so the
 * cleaner may release the player after a second without draws. Drawing then fetches a new player
 * by path if the old one was released.
 */
public final class LoopAnimation {

	private AnimationPlayer player = null;

	private int frame = 0;

	private String path = null;

	public LoopAnimation(String path) {
		this(path, (byte) 0);
	}

	private LoopAnimation(String path, byte color) {
		this.path = path;
		this.player = AnimationCache.getInstance().getPlayer(path);
		this.player.requestStop();
	}

	/**
	 * Returns false on the call where the frame index passes getFrameCount and wraps to 0, and
	 * true otherwise, so callers can detect the end of one loop.
	 */
	private boolean drawAndAdvance(int x, int y, float scale) {
		boolean result = false;
		if (player.released) {
			player = AnimationCache.getInstance().getPlayer(path);
		}
		player.drawFrame(x, y, this.frame++, scale);
		if (this.frame > this.player.getFrameCount()) {
			this.frame = 0;
		} else {
			result = true;
		}
		return result;
	}

	public final void resetFrame() {
		this.frame = 0;
	}

	public final boolean draw(int x, int y) {
		// Falls back to 0.75 when getDuration returns zero or less.
		float dur = 0.75f;
		if (player != null && player.getDuration() > 0) {
			dur = player.getDuration();
		}
		return drawAndAdvance(x, y, dur);
	}

	public final boolean drawScaled(int x, int y, float scale) {
		return drawAndAdvance(x, y, scale);
	}
}
