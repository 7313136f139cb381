/*
 * Paints one arena slot in three layers: the slot background, the head icon of the opponent at
 * this slot's index when one exists, and a highlight rectangle when the spin has selected this
 * slot.
 */
package com.ralbero.game.event.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class OpponentSlotRenderer
    implements ItemPainter
{
	final ArenaScreen arena;

	
	OpponentSlotRenderer(ArenaScreen arena) {
		this.arena = arena;
	}
	
    @Override
    public final void paintItem(Renderer r, int x, int y,
            int width, int height, boolean armed, Container item) {
		r.drawImage(arena.teamBgImage, x, y);
		byte index = ((Byte) item.getUserData())
			.byteValue();
		// Slots beyond the end of the opponent list stay empty, so fewer than twenty opponents
		// leave the trailing slots blank.
		if (index < arena.opponents.size()) {			
			
			BattleUnit unit = ObjectPool.getInstance().
				findById(((Long)arena.opponents.elementAt(index)).longValue());
				
			Texture image = GameDisplayUtils.getHeadIcon(unit.getClassIndex());
			// The icon is centred horizontally and aligned to the bottom of the slot.
			r.drawImage(image, 
					x + (width - image.getWidth()) / 2,
					y + height - image.getHeight());
		}
		
		if(arena.selectedIndex == index){
			r.drawRect(16711935, x, y, width, height);
		}
	}
}
