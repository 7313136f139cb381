/*
 * Paints the battle log inside its scroll panel. Each BattleData event is drawn in fontSize22, one
 * line height apart, starting 10 px down. When the event count differs from the previous paint,
 * the container is resized and the scroll panel is told to update its bounds. The caller's font is
 * restored at the end.
 */
package com.ralbero.arena.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class BattleLogPainter implements ItemPainter {
    final ArenaWindow owner;
	private final ScrollPanel logPanel;
	/**
	 * Holds the event count seen on the last paint, so a resize happens only when the count
	 * changes.
	 */
	private int lastCount;
	BattleLogPainter(ArenaWindow window, ScrollPanel panel) {
		this.owner = window;
		this.logPanel = panel;
	}
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean mid, Container owner) {
		Font originalFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		int lineY = y + 10;
		int logCount =BattleData.getInstance().getEvents().size();
		// The cast requires every event to be a String.
		for (int i = 0; i < logCount; ++i) {
			Cursor lineCursor = ResourceCache.getInstance().loadPage((String) BattleData.getInstance().getEvents()
					.elementAt(i));
			renderer.drawTextAligned(16777215, lineCursor, x, lineY, 2000,Alignment.LEFT);
			lineY += renderer.getFont().getLineHeight();
		}
		// 战报条数变化时调整内容高度并刷新滚动面板
		if (this.lastCount != logCount) {
	        // Height is 10 + count × line height, e.g. 6 lines at 22 give 142. lastCount starts
	        // at 0, so an empty log keeps height 0.
	        owner.setBounds(owner.getPosX(), owner.getPosY(),
	        		owner.getWidth(), 10 + logCount * renderer.getFont().getLineHeight());
	        this.logPanel.updateBounds();
	    }
		// Stored on every paint so the next call compares against the current count.
		this.lastCount = logCount;
		renderer.setFont(originalFont);
	}
}
