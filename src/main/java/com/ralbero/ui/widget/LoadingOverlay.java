/*
 * Container that shows the loading animation through an OverlayFramePainter; release unloads the
 * animation once and nulls the field, which the painter checks before drawing.
 */
package com.ralbero.ui.widget;

import com.ralbero.ui.Container;

public final class LoadingOverlay extends Container {

	AnimationPlayer animation = null;

	public LoadingOverlay() {
		this.animation = new AnimationPlayer("/images/fcdk/loading.ani");
		super.setBackground(new OverlayFramePainter(this));
	}

	@Override
	public final void release() {
		if (this.animation != null) {
			this.animation.release();
			this.animation = null;
		}
	}
}
