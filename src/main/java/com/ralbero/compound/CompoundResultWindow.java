package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduledItem;

/**
 * Popup shown after a successful compound. Shows a rotating highlight
 * with the created item icon and name.
 */
public final class CompoundResultWindow extends AnimatedScreen implements ScheduledItem {

	private static CompoundResultWindow instance;
	String iconName;
	int textColor;
	Texture slotBackground;
	Texture icon;
	Texture highlight;

	/**
	 * Lazily creates the shared popup; cancel() drops it so the next call builds a fresh one.
	 */
	public static CompoundResultWindow getInstance() {
		if (instance == null) {
			instance = new CompoundResultWindow();
		}
		return instance;
	}

	public final void setLabel(int iconId, String name, int color) {
		// The packet handler calls this before start(), so the popup shows the new item.
		icon = ImageCache.getInstance().getImage("/images/ui/icons/items", iconId, 888888);
		iconName = name;
		textColor = color;
	}

	@Override
	public final void onInit() {
		slotBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/compoundv2/compound_container_bg.png");
		highlight = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/newfunction_light.png");
		// The default is a 275x180 box centred on screen, e.g. an 800x480 screen gives x 262, y
		// 150.
		int w = 275;
		int h = 180;
		int x = (DefaultPlatform.getDefault().getScreenWidth() - w) / 2;
		int y = (DefaultPlatform.getDefault().getScreenHeight() - h) / 2;
		// When CompoundWindow.isOpen() is true, the popup takes that window's exact bounds
		// instead.
		if (CompoundWindow.isOpen()) {
			x = CompoundWindow.getInstance().getX();
			y = CompoundWindow.getInstance().getY();
			w = CompoundWindow.getInstance().getWidth();
			h = CompoundWindow.getInstance().getHeight();
		}
		super.setBounds(x, y, w, h);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setTint(0.5f);
		super.setModal();
		super.setCloseOnClick(true);
		super.setRenderer(new SpinningRenderer(this));
		SoundBank.getInstance().play(3009);
	}

	@Override
	public final void cancel() {
		// Dropping the instance here means the next getInstance() loads new textures, since
		// these are released.
		instance = null;
		slotBackground.release();
		highlight.release();
		// Closing this popup also dismisses the compound window under it.
		if (CompoundWindow.isOpen()) {
			CompoundWindow.getInstance().dismiss();
		}
	}

	@Override
	public final byte getPriority() {
		return 3;
	}
}
