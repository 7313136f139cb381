/*
 * Draws the icon sprite of the BattleStage stored on the container, centred both ways within the
 * item's bounds.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class StageNameRenderer implements ItemPainter
{
	final StageCopyPanel owner;

	StageNameRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}


	@Override
	public final void paintItem(Renderer renderer, int i, int j, int width, int height, boolean flag, Container container)
	{
		// The container's user data must be a BattleStage or the cast fails; the sprite is centred
		// as text through FrameRenderer.
		BattleStage stage = (BattleStage) container.getUserData();
		int x = FrameRenderer.centerTextX(renderer, stage.getIconSprite(), i, width);
		int y = FrameRenderer.centerTextY(renderer, j, height);
		renderer.drawText(16777215, stage.getIconSprite(), x, y);
	}
}
