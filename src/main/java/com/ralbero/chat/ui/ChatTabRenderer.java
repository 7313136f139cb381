/*
 * Draws each tab's label in the size-30 font, using one colour for the selected tab and another
 * for the rest, through the window's shared textPainter cursor.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.e.render.TabbedPanelPainter;

/**
 * Paints the vertical tab strip. Each tab is 80 wide and 70 high, and only its label is drawn;
 * paintBody is empty, so no body background appears.
 */
final class ChatTabRenderer implements TabbedPanelPainter {

	@Override
	public final int getTabWidth(TabbedPanel listPanel) {
		return 80;
	}

	@Override
	public final void paintBody(Renderer g, TabbedPanel listPanel,
			Container item, int x, int y, int width, int height) {
	}

	@Override
	public final void paintTab(Renderer g, TabbedPanel listPanel,
			Container item, Cursor targetLabel, int x, int y, boolean isSelected) {
		int j = isSelected ? 10243334 : 16777215;

		Font font = g.getFont();

		g.setFont(GameResources.fontSize30);
		// The window's single cursor is refilled with each tab's text before it is measured, so
		// each tab must be painted before the next one overwrites it.
		this.owner.textPainter.setText(item.getText());
		// The label is centred within the 80-pixel tab width and then shifted 10 pixels right;
		// vertical centring uses the same 70 that getTabHeight returns.
		int k = FrameRenderer.centerTextX(g, this.owner.textPainter, x, 80);
		g.drawText(this.owner.textPainter, j, 0, k + 10, FrameRenderer
				.centerTextY(g, y, 70), Alignment.LEFT);

		g.setFont(font);
	}

	@Override
	public final int getTabHeight(TabbedPanel listPanel) {
		return 70;
	}

	ChatTabRenderer(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
