/*
 * Modal 350x100 window, centred on the platform screen and shown without a close button, whose
 * frame is painted by AnimationFramePainter. The animation is created in onInit, which the painter
 * also calls when it finds none, and cancel releases it.
 */
package com.ralbero.ui.widget;

import com.ralbero.platform.DefaultPlatform;

public final class LoadingScreen extends AnimatedScreen {

	AnimationPlayer animation = null;

	public LoadingScreen() {
		super.hideCloseButton();
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 350) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 100) / 2, 350, 100);
		super.setModal();
		super.setRenderer(new AnimationFramePainter(this));
	}

	@Override
	public final void onInit() {
		this.animation = new AnimationPlayer("/images/fcdk/loading.ani");
	}

	@Override
	public final void cancel() {
		if (this.animation != null) {
			this.animation.release();
			this.animation = null;
		}
	}
}
