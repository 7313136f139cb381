/*
 * Paints the third bonus cell of the stage info panel. It draws the spell point icon, then the
 * stage's speed bonus text in blue 0x206CC9 using fontSize22, 55 pixels right of and 7 pixels
 * below the cell corner.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SpellPointLabelRenderer implements ItemPainter {
	final StageInfoPanel owner;

	SpellPointLabelRenderer(StageInfoPanel owner) { this.owner = owner;}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected,Container item) {
		renderer.drawTexture(owner.spellPointIcon, x, y);
		Font prevFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		renderer.drawText(0x206CC9, owner.stageData.getSpeedBonusText(), x + 55, y + 7);
		// Putting the previous font back leaves the renderer unchanged for other painters.
		renderer.setFont(prevFont);
	}
}
