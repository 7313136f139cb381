/*
 * Paints the arena's opponent area by stretching the panel image to fill it, then advances the
 * random-opponent spin. As a result, the spin progresses only while this area is being repainted.
 */
package com.ralbero.game.event.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ArenaBackgroundRenderer
    implements ItemPainter
{
	final ArenaScreen arena;
	
	
	ArenaBackgroundRenderer(ArenaScreen arena) {
		this.arena = arena;
	}
	
    @Override
    public final void paintItem(Renderer r, int x, int y,
            int width, int height, boolean armed, Container item) {
		r.drawImage(arena.panelBgImage, x, y, 
				width, height, 0, 0, 
				arena.panelBgImage.getWidth(), arena.panelBgImage.getHeight());
		
		arena.updateSpin();
}
}
