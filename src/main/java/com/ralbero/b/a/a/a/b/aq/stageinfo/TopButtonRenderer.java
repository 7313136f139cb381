package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class TopButtonRenderer implements ItemPainter
{
	final StageCopyPanel owner;

	TopButtonRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}


	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean flag, Container container)
	{
		// Draws topLine, the full texture scaled to width by height, at the item position.
		renderer.drawRegion(this.owner.topLine, x, y, width, height, 0, 0, this.owner.topLine.getWidth(), this.owner.topLine.getHeight());
	}
}
