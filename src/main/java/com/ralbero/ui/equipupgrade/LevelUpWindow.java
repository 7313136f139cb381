package com.ralbero.ui.equipupgrade;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;

/**
 * Modal popup shown after the player gains a character level.
 *
 * <p>First an animation plays over the player; then the banner texture
 * is widened on each render tick by {@link #drawBanner}; after that the
 * halo, title and three text lines are drawn. Plays sound effect 3009
 * on init and dismisses itself five seconds after the banner is fully
 * shown.</p>
 */
public final class LevelUpWindow extends AnimatedScreen
		implements ScheduledItem {

	/** Background banner texture, widened on entry. */
	Texture windowBg;

	/** Level-up title texture. */
	Texture titleImage;

	/** Strip behind each of the three body lines. */
	Texture textBgImage;

	/** Halo texture rotated each frame. */
	Texture lightImage;

	/** Animation played over the player before the banner appears. */
	LoopAnimation animation;

	/** Stamina cap increase shown in the second body line. */
	int staminaBonus;

	/** Entry progress, 0..100; drives {@link #drawBanner}'s width scale. */
	int animProgress;

	/** Wall-clock at which the auto-dismiss countdown starts. */
	long shownAtMillis;

	/**
	 * Shared popup; cancel clears it, so the next getInstance builds a new one with zeroed
	 * progress and countdown.
	 */
	private static LevelUpWindow instance;

	public static LevelUpWindow getInstance() {
		if (instance == null)
			instance = new LevelUpWindow();
		return instance;
	}

	/** Draws the banner at its current width; returns false once it is fully shown. */
	static boolean drawBanner(LevelUpWindow window, Renderer renderer) {
		// Width scales with progress. A 400 px window at 40 % is drawn 160 px wide, its left edge
		// moved in by 120 px to stay centred.
		int width = window.getWidth() * window.animProgress / 100;
		int left = window.getX() + (window.getWidth() - width) / 2;
		renderer.drawImageScaled(window.windowBg, left, window.getY(), width,
				window.getHeight(), 0, 0, window.windowBg.getWidth(),
				window.windowBg.getHeight());
		// Progress goes 0, 20, … 100. The sixth call draws the full width and returns false, and
		// so does every later call.
		if (window.animProgress < 100) {
			window.animProgress += 20;
		} else if (window.animProgress > 100) {
			window.animProgress = 100;
		} else if (window.animProgress == 100) {
			return false;
		}
		return true;
	}

	/** Draws one text line on its strip at {@code top}; returns the strip's width and height. */
	static int[] drawLine(LevelUpWindow window, Renderer renderer, String text, int top) {
		// Strip centred in the window, text centred on the strip. Each call returns a new array.
		int left = window.getX()
				+ (window.getWidth() - window.textBgImage.getWidth()) / 2;
		renderer.drawImage(window.textBgImage, left, top);
		Cursor line = ResourceCache.getInstance().loadPage(text);
		renderer.drawText(0x9FD6FF, line,
				FrameRenderer.centerTextX(renderer, line, left, window.textBgImage.getWidth()),
				FrameRenderer.centerTextY(renderer, top, window.textBgImage.getHeight()));
		return new int[] { window.textBgImage.getWidth(),
				window.textBgImage.getHeight() };
	}

	/**
	 * The animation is created here, not in onInit. cancel drops it.
	 */
	public LevelUpWindow() {
		animation = new LoopAnimation(
				"/ani/ui/12001.ani");
		staminaBonus = 0;
		animProgress = 0;
		shownAtMillis = 0L;
	}

	/**
	 * Shown as-is in the second body line; must be set before the banner finishes.
	 */
	public final void setStaminaBonus(int amount) {
		staminaBonus = amount;
	}

	@Override
	public final void onInit() {
		lightImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/newfunction_light.png");
		windowBg = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/tip_windowbg.png");
		titleImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/tip_title_levelup.png");
		textBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/tip_window_textbg.png");
		// Window sized to the banner texture and centred on screen.
		super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - windowBg
						.getWidth()) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - windowBg
						.getHeight()) / 2,
				windowBg.getWidth(), windowBg.getHeight());
		super.setHeaderHeight(0);
		super.setCloseOnClick(true);
		super.setTint(0.5F);
		super.setRenderer(new LevelUpRenderer(this));
		SoundBank.getInstance().play(3009);
	}

	@Override
	public final void cancel() {
		// Releases the textures loaded in onInit, so it assumes onInit has run.
		instance = null;
		windowBg.release();
		titleImage.release();
		textBgImage.release();
		lightImage.release();
		if (animation != null) {
			animation = null;
		}
	}

	@Override
	public final byte getPriority() {
		return 2;
	}
}
