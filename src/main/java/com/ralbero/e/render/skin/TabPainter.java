/*
 * Paints a tabbed panel: a 9-patch body background, plus tab images with labels centred on them.
 * There are two styles, selected by the panel's orientation: 0 uses one pair of textures and
 * sizes, and any other value uses a second pair. Each pair is loaded lazily on first use and then
 * kept. getTabWidth, getTabHeight and paintBody load the style they need, but paintTab reads the
 * arrays directly. One of those three calls must therefore have run for the panel's orientation
 * before its tabs are painted.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.e.render.TabbedPanelPainter;
import com.ralbero.e.render.SkinRegistry;

public final class TabPainter implements TabbedPanelPainter {
	private static TabPainter instance;

	public static TabPainter getInstance() {
		if (instance == null)
			instance = new TabPainter();

		return instance;
	}

	/**
	 * Textures for the non-zero orientation style. Index 0 is drawn for unfocused tabs and index 1
	 * for focused tabs.
	 */
	private Texture[] tabImages = null;

	/**
	 * Textures for orientation 0. Index 0 is drawn for the focused tab and index 1 for the others.
	 */
	private Texture[] defaultTabImages = null;

	/**
	 * Tab width at index 0 and tab height at index 1 for the non-zero style. These are what
	 * getTabWidth and getTabHeight report.
	 */
	private int[] tabSizes = null;

	/**
	 * Tab width at index 0 and tab height at index 1 for orientation 0.
	 */
	private int[] defaultTabSizes = null;

	private TabPainter() {

	}

	/**
	 * Fills one style's arrays the first time that style is needed; once they are non-null, later
	 * calls do nothing. Every value other than 0 selects the second style.
	 */
	private void loadTabImages(byte tabStyle) {
		if (tabStyle == 0) {
			if (defaultTabImages == null) {
				defaultTabImages = new Texture[2];
				defaultTabSizes = new int[2];

				defaultTabImages[0] = DefaultPlatform.getDefault().loadTexture("/quiimgs/v2tabbedlable21.png"); // selected
				defaultTabImages[1] = DefaultPlatform.getDefault().loadTexture("/quiimgs/v2tabbedlable22.png"); // unselected

				defaultTabSizes[0] = 165;
				defaultTabSizes[1] = 70;
			}
		} else {
			if (tabImages == null) {
				tabImages = new Texture[2];
				tabSizes = new int[2];

				tabImages[0] = DefaultPlatform.getDefault().loadTexture("/quiimgs/v2tabbedlable11.png"); // unselected
				tabImages[1] = DefaultPlatform.getDefault().loadTexture("/quiimgs/v2tabbedlable12.png"); // selected

				tabSizes[0] = 93;
				tabSizes[1] = 61;
			}
		}
	}

	@Override
	public final int getTabWidth(TabbedPanel panel) {
		loadTabImages(panel.getOrientation());

		if (panel == null || panel.getOrientation() == 0)
			return defaultTabSizes[0];

		if (panel.getOrientation() == 1)
			return tabSizes[0];

		// Orientations other than 0 and 1 fall back to the second style's width.
		return tabSizes[0];
	}

	@Override
	public final void paintBody(Renderer renderer, TabbedPanel panel, Container owner, int x, int y, int width, int height) {
		loadTabImages(panel.getOrientation());
		CachedItem bg = ExpiringCache.getInstance().get((byte) 10, width, height, "/quiimgs/v2panel.9.png");
		renderer.drawImage(bg, x, y, width, height, false);
	}

	@Override
	public final void paintTab(Renderer renderer, TabbedPanel panel, Container owner, Cursor label, int x, int y, boolean focus) {
		if (panel.getOrientation() == 0) {
			if (focus) {
				// Aligns the tab image to the bottom of the tab height. For example, a 50 px tall
				// image in a 70 px tab is drawn 20 px lower.
				y = y + defaultTabSizes[1] - defaultTabImages[0].getHeight();
				renderer.drawImage(defaultTabImages[0], x, y);
			} else {
				y = y + defaultTabSizes[1] - defaultTabImages[1].getHeight();
				renderer.drawImage(defaultTabImages[1], x, y);
			}

			// paint text.
			if (focus) {
				// The focused label is drawn in the large skin font, which is swapped back
				// afterwards. Both states draw the label with two colours, centred on the image's
				// width.
				Font bigFont = renderer.getFont();
				renderer.setFont(SkinRegistry.largeFont);
				renderer.drawText(label, 0xFEFFFF, 0x500902, x + defaultTabImages[0].getWidth() / 2, FrameRenderer.centerTextY(renderer, y, defaultTabImages[0].getHeight()) + 3,
						Alignment.CENTER);
				renderer.setFont(bigFont);
			} else
				renderer.drawText(label, 0xFEFFFF, 0x0B4445, x + defaultTabImages[1].getWidth() / 2, FrameRenderer.centerTextY(renderer, y, defaultTabImages[1].getHeight()) + 3,
						Alignment.CENTER);

		} else if (panel.getOrientation() == 1) {
			if (focus)
				renderer.drawImage(tabImages[1], x, y);
			else
				renderer.drawImage(tabImages[0], x, y);

			// paint text.
			Font font = renderer.getFont();
			renderer.setFont(SkinRegistry.smallFont);
			// The label is centred within the configured tab size, not the texture's own size, and
			// is drawn in the small skin font, which is restored afterwards.
			renderer.drawText(label, 0xFFFFFF, 0x0E2758, FrameRenderer.centerTextX(renderer, label, x, tabSizes[0]), FrameRenderer.centerTextY(renderer, y, tabSizes[1]),
					Alignment.LEFT);
			renderer.setFont(font);
		}
	}

	@Override
	public final int getTabHeight(TabbedPanel panel) {
		loadTabImages(panel.getOrientation());

		if (panel == null || panel.getOrientation() == 0)
			return defaultTabSizes[1];

		if (panel.getOrientation() == 1)
			return tabSizes[1];

		// Orientations other than 0 and 1 report a tab height of zero.
		return 0;
	}
}
