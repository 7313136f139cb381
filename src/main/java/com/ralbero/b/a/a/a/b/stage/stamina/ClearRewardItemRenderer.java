/*
 * Paints one slot in the equip row of the stage info panel. It draws the shared item background
 * and then the item via StageInfoPanel.drawRewardItem, using the DropEntry given at construction
 * rather than the Container argument.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.autofight.DropEntry;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClearRewardItemRenderer implements ItemPainter {
	final StageInfoPanel owner;
	private final DropEntry item;

	ClearRewardItemRenderer(StageInfoPanel owner, DropEntry item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected,Container item) {
		renderer.drawTexture(owner.itemBackground, x, y);
		StageInfoPanel.drawRewardItem(renderer, this.item, x, y, width, height);
	}
}
