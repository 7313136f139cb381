/*
 * Tab painter for the enhance dialog, wrapping the skin's default TabbedPanelPainter. Tab sizes
 * and the plain tab look come from that delegate, and the body is painted as a
 * WindowFooterRenderer frame. For the advance and inlay tabs, paintTab adds a level notice when
 * the player is below the required level. It also adds a dot icon when the matching TrackManager
 * check returns true.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.e.render.TabbedPanelPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.game.ui.GameResources;
import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.panel.WindowFooterRenderer;

public final class TabButton implements TabbedPanelPainter {
	private TabbedPanelPainter delegate;
    private WindowFooterRenderer renderer;
	private Texture dotIcon;

	public TabButton(Texture dotIcon) {
		SkinRegistry.getInstance();
		this.delegate = SkinRegistry.getTabbedPanelPainter();
        this.renderer = new WindowFooterRenderer();
		this.dotIcon = dotIcon;
	}

	@Override
	public final int getTabWidth(TabbedPanel tabbedPanel) {
		return delegate.getTabWidth(tabbedPanel);
	}

	/**
	 * Disposes only the footer renderer. dotIcon is not released here because EnhanceDialog
	 * releases it in its own cancel.
	 */
	public final void release() {
        this.renderer.dispose();
	}

	@Override
	public final void paintBody(Renderer renderer, TabbedPanel tabbedPanel, Container layout, int x, int y, int w, int h) {
        // The body ignores the panel and layout arguments and paints a frame over the given
        // rectangle with alpha byte 4.
        this.renderer.paintWindowFrame(renderer, null, x, y, w, h, (byte)4);
	}

	@Override
	public final void paintTab(Renderer canvas, TabbedPanel tabButton, Container label, Cursor text, int x, int y, boolean selected) {
		// The delegate paints the tab first, so the notice and dot are drawn on top of it.
		delegate.paintTab(canvas, tabButton, label, text, x, y, selected);
		Font savedFont =canvas.getFont();
		canvas.setFont(GameResources.fontSize20);
		Cursor open;
		// Tabs are matched by their label text, ignoring case, so these strings must stay equal to
		// the labels EnhanceDialog.onInit gives the panels.
		if (label.getText().equalsIgnoreCase("进阶")) {
			if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < UpgradeState
					.getInstance().getLevel()) {
				open = ResourceCache.getInstance().loadPage(new StringBuilder().append(UpgradeState.getInstance().getLevel()).append("级开放").toString());
				// getTabWidth is the horizontal span for centring. The baseline is getTabHeight
				// below y, less half a line height and 5 px.
				canvas.drawText(open, 16711680, 0, FrameRenderer.centerTextX(canvas, open, x, getTabWidth(tabButton)),
						getTabHeight(tabButton) + y - canvas.getFont().getLineHeight() / 2 - 5, Alignment.LEFT);
			}
			// The dot sits 15 px in from the tab's right edge and 15 px below its top. The advance
			// tab shows it when hasActiveTrack is true.
			if (TrackManager.getInstance().hasActiveTrack()) {
				canvas.drawImage(dotIcon, x+getTabWidth(tabButton)-dotIcon.getWidth()-15, y+15);
			}
		} else if (label.getText().equalsIgnoreCase("镶嵌")) {
			if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < EntryPool
					.getInstance().getRequiredLevel()) {
				open = ResourceCache.getInstance().loadPage(new StringBuilder().append(EntryPool.getInstance().getRequiredLevel()).append("级开放").toString());
				// The placement matches the advance notice, but the level comes from EntryPool's
				// required level.
				canvas.drawText(open, 16711680, 0, FrameRenderer.centerTextX(canvas,open, x, getTabWidth(tabButton)), getTabHeight(tabButton) + y - canvas.getFont().getLineHeight() / 2 - 5,
						Alignment.LEFT);
			}
			// The inlay tab shows the dot when hasAutoUpgrade is true.
			if (TrackManager.getInstance().hasAutoUpgrade()) {
				canvas.drawImage(dotIcon, x+getTabWidth(tabButton)-dotIcon.getWidth()-15, y+15);
			}
		}
		canvas.setFont(savedFont);
	}

	@Override
	public final int getTabHeight(TabbedPanel tabbedPanel) {
		return delegate.getTabHeight(tabbedPanel);
	}
}
