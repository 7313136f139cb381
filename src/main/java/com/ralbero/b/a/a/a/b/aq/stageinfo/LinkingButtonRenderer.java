package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class LinkingButtonRenderer implements ItemPainter
{
	final StageCopyPanel owner;

	LinkingButtonRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}


	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container)
	{
		// Stretches the whole topLine over the item. The third and fourth arguments act as
		// destination width and height.
		renderer.drawRegion(this.owner.topLine, x, y, width, height, 0, 0, this.owner.topLine.getWidth(), this.owner.topLine.getHeight());
	}
}
