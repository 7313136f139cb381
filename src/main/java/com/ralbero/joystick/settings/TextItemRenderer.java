package com.ralbero.joystick.settings;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.IconPainter;

/**
 * Used for the name and reward columns. The value must be a String, which is looked up as a
 * ResourceCache page and drawn centred horizontally, 8 px below the cell top.
 */
final class TextItemRenderer implements IconPainter {
	final GameSettingsScreen screen;
	TextItemRenderer( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void paintIcon( Renderer renderer, Object value, int x, int y, int width, int height, boolean selected, int column) {
		String name = (String)value;
		Cursor label = ResourceCache.getInstance().loadPage(name);
		renderer.drawText(0xFFEEDD,label, x + (width - label.getWidth()) / 2, y +8);
	}
}
