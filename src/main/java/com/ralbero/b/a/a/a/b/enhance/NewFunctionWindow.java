package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.ui.panel.WindowCornerRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * Singleton tip window. The instance lives from the first getInstance call until cancel
 * clears it, so repeated calls return the same window.
 */
public final class NewFunctionWindow extends AnimatedScreen
	implements ScheduledItem {

	private static NewFunctionWindow instance;

	WindowCornerRenderer effect;

	Texture buttonImage;
	Texture lightImage;
	Texture textImage;

	public static NewFunctionWindow getInstance() {
		if (instance == null) {
			instance = new NewFunctionWindow();
		}

		return instance;
	}

	/**
	 * True only between creation by getInstance and cancel.
	 */
	public static boolean isOpen() {
		return instance != null;
	}

	@Override
	public final void onInit() {
		effect = new WindowCornerRenderer();

		buttonImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/buttons/mn1117.png");

		lightImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/tip/newfunction_light.png");

		textImage = DefaultPlatform.getDefault().loadTexture(
			"/images/ui/tip/advancable_text.png");

		// placed near the bottom right corner of the screen
		super.setBounds(
			DefaultPlatform.getDefault().getScreenWidth() - 275 - 65,
			DefaultPlatform.getDefault().getScreenHeight() - 180 - 110, 275, 180);

		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setFramePainter(new TipRenderer(this));
		super.getContent().setWidgetListener(new TipClickListener(this));
		
		SoundBank.getInstance().play(3009);
	}

	/**
	 * Clearing instance lets the next getInstance build a fresh window. The textures released
	 * here come from onInit, so onInit must have run first.
	 */
	@Override
	public final void cancel() {
		instance = null;

		effect.dispose();

		buttonImage.release();
		lightImage.release();
		textImage.release();
	}

	@Override
	public final byte getPriority() {
		return 3;
	}
}
