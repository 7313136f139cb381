/*
 * Wraps one SpriteManager animation handle, looked up by path, and forwards draw, frame-count,
 * scale and unload calls to it while recording the time of the last draw. Once requestStop has
 * been called, a player that has not been drawn for over a second reports itself expired, which is
 * what ExpiredPlayerCleaner checks before releasing it. Each SpriteManager call is preceded by a
 * GameRegistry.getInstance call whose result is unused.
 */
package com.ralbero.ui.widget;

import com.ralbero.game.GameRegistry;
import com.ralbero.render.SpriteManager;

public final class AnimationPlayer {

	/**
	 * Holds -1 until the constructor stores the id returned by SpriteManager.getAnimationId.
	 */
	private int handle = -1;

	private String path = null;

	private long lastUpdateTime = 0L;

	private boolean stopping;

	/**
	 * Set by release; LoopAnimation reads it to decide whether to fetch a fresh player from
	 * AnimationCache.
	 */
	public boolean released = false;

	public AnimationPlayer(String resource) {
		this.path = resource;
		GameRegistry.getInstance();
		this.handle = SpriteManager.getInstance().getAnimationId(this.path);
		lastUpdateTime = System.currentTimeMillis();
	}

	public final String getPath() {
		return path;
	}

	public final void draw(int x, int y, int frame) {
		drawScaled(x, y, frame, 1.0f);
	}

	public final void drawScaled(int x, int y, int frame, float scale) {
		drawFrame(x, y, frame, scale);
	}

	/**
	 * The draw scale that LoopAnimation uses: the animation's scale (SpriteManager.getAnimationScale),
	 * 0.75 once the cleaner has released it.
	 */
	public final float getDuration() {
		GameRegistry.getInstance();
		return SpriteManager.getInstance().getAnimationScale(handle);
	}

	public final void drawFrame(int x, int y, int frame, float scale) {
		GameRegistry.getInstance();
		SpriteManager.getInstance().drawAnimation(handle, x, y, frame, scale);
		// Refreshes the timestamp from which isExpired measures idle time.
		lastUpdateTime = System.currentTimeMillis();
	}

	public final int getFrameCount() {
		GameRegistry.getInstance();
		return SpriteManager.getInstance().getFrameCount(handle);
	}

	/**
	 * Both conditions are required: a player never asked to stop never expires, however long it
	 * idles, while a stopped player last drawn 1200 ms ago yields true.
	 */
	public final boolean isExpired() {
		if (stopping && (System.currentTimeMillis() - lastUpdateTime) > 1000L) {
			return true;
		}
		return false;
	}

	public final void release() {
		GameRegistry.getInstance();
		SpriteManager.getInstance().unloadAnimation(handle);
		released = true;
	}

	public final void requestStop() {
		this.stopping = true;
	}
}
