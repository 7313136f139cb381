/*
 * Paints the first bonus cell of the stage info panel. It draws the exp icon, then the stage's
 * attack bonus text in green 0x5CFF60 using GameResources.fontSize22, 95 pixels right of and 7
 * pixels below the cell corner.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ExpLabelRenderer implements ItemPainter {
	final StageInfoPanel owner;

	ExpLabelRenderer(StageInfoPanel owner) { this.owner = owner;}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected,Container item) {
		renderer.drawTexture(owner.expIcon, x, y);
		Font prevFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		renderer.drawText(0x5CFF60, owner.stageData.getAttackBonusText(), x + 95, y + 7);
		// The saved font is put back so later painters are unaffected.
		renderer.setFont(prevFont);
	}
}
