/*
 * Paints a string cell of the update table, such as the file name or the reward dash, as a cached
 * label in a light colour.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ColumnCellPainter;

final class TextItemRenderer implements ColumnCellPainter {
	final GameSettingsScreen screen;
	TextItemRenderer( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void paintCell( Renderer renderer, Object value, int x, int y, int width, int height, boolean selected, int rowIndex) {
		String name = (String)value;
		Cursor label = ResourceCache.getInstance().loadPage(name);
		// Centres the label horizontally and places it 8 pixels below the cell top. For example, a
		// 160-wide cell with a 60-wide label draws at x + 50.
		renderer.drawText(0xFFEEDD,label, x + (width - label.getWidth()) / 2, y +8);
	}
}
