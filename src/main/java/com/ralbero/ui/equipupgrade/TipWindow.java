package com.ralbero.ui.equipupgrade;

import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.ui.panel.WindowSideRenderer;

/**
 * Base class of the tip popups that announce a newly opened feature.
 *
 * <p>Subclasses supply the icon, title and text; this class loads the
 * shared halo, border and text-strip textures, suspends triggers when the
 * tip opens and releases the shared textures when it closes. Frames are
 * painted by {@link TipRenderer}.</p>
 */
public abstract class TipWindow extends AnimatedScreen
		implements ScheduledItem {
	/** Halo drawn behind the icon, rotated each frame. */
	Texture lightImage;

	/** Frame drawn centred around the icon. */
	Texture borderImage;

	/** Strip the body text is drawn on. */
	Texture textBgImage;

	/** Painter for the window background. */
	WindowSideRenderer contentPanel;

	public TipWindow() {
		contentPanel = new WindowSideRenderer();
	}

	/**
	 * Subclass hook: starts the closing effect of the tip.
	 *
	 * @param callback run once the closing effect has ended.
	 */
	public abstract void setCloseCallback(TipCallback callback);

	/**
	 * Subclass hook: paints the central icon.
	 *
	 * @param renderer   target surface.
	 * @param iconX      horizontal centre of the icon, in renderer space.
	 * @param iconY      vertical centre of the icon, in renderer space.
	 */
	public abstract void drawIcon(Renderer renderer, int iconX, int iconY);

	/**
	 * Subclass hook: paints the title. Called once per frame.
	 *
	 * @param renderer    target surface.
	 * @param windowX     left edge of the window's outer frame.
	 * @param windowWidth outer frame width.
	 * @param titleTop    top edge of the window.
	 */
	public abstract void drawTitle(Renderer renderer, int windowX, int windowWidth,
			int titleTop);

	/**
	 * Subclass hook: paints the body text on the text strip.
	 *
	 * @param renderer    target surface.
	 * @param windowX     left edge of the window's outer frame.
	 * @param windowWidth outer frame width.
	 * @param bodyTop     y where the text strip's top edge lands.
	 * @param bodyHeight  height of the text strip.
	 */
	public abstract void drawContent(Renderer renderer, int windowX, int windowWidth,
			int bodyTop, int bodyHeight);

	/**
	 * Shared textures load before the subclass hook runs. Triggers stay suspended while the tip is
	 * up; TipCloseEffectListener lifts the suspension at the end of the closing effect.
	 */
	@Override
	public final void onInit() {
		lightImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/newfunction_light.png");
		borderImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/newfunction_border.png");
		textBgImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/newfunction_text_bg.png");
		loadResources();
		TriggerManager.getInstance().setSuspended(true);
		// Fixed 530x290 window centred on screen. On a 1280x720 screen it lands at (375, 215).
		super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - 530) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 290) / 2, 530, 290);
		super.setModal();
		super.setWindowType((byte) 2);
		super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
		super.setCloseOnClick(true);
		super.setRenderer(new TipRenderer(this));
	}

	/**
	 * Each shared texture is released and then nulled, so a second cancel does not release it
	 * again. The subclass's own textures go last, through releaseResources.
	 */
	@Override
	public final void cancel() {
		if (lightImage != null)
			lightImage.release();
		lightImage = null;
		if (borderImage != null)
			borderImage.release();
		borderImage = null;
		if (textBgImage != null)
			textBgImage.release();
		textBgImage = null;
		releaseResources();
	}

	/**
	 * Subclass hook: load the texture(s) specific to this popup.
	 * The shared textures are loaded by {@link #onInit()} before this
	 * hook runs.
	 */
	public abstract void loadResources();

	/**
	 * Subclass hook: release the texture(s) the subclass loaded in
	 * {@link #loadResources()}.
	 */
	public abstract void releaseResources();

	/**
	 * Starts the closing effect with a callback that removes the tip from
	 * the schedule manager, then dismisses the window.
	 */
	@Override
	public final void dismiss() {
		// The closing effect starts before super.dismiss. Removal from the schedule waits for that
		// effect to end, through TipDismissCallback.
		setCloseCallback(new TipDismissCallback(this));
		super.dismiss();
	}
}
