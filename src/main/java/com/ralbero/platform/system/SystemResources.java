package com.ralbero.platform.system;

import android.content.Context;

import com.ralbero.platform.GlResources;

/**
 * The platform's hold on the app's resources, kept by DefaultPlatform from init on: ready until
 * paused or disposed, and ready again on resume. Disposing hands every GL texture owner to
 * dispose through GlResources.
 */
public final class SystemResources {
	private final Context context;
	private boolean paused;
	private boolean disposed;

	public SystemResources(Context context) {
		this.context = context;
	}

	public final boolean isReady() {
		return context != null && !paused && !disposed;
	}

	public final void pause() {
		paused = true;
	}

	public final void resume() {
		paused = false;
	}

	public final void dispose() {
		disposed = true;
		GlResources.getInstance().disposeAll();
	}
}
