/*
 * Paints a bar along the bottom of the container with page arrows 130 px in from each end, graying
 * the left arrow on the first page and the right one on the last page of the owner's stage list.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class PageArrowRenderer implements ItemPainter
{
	final StageCopyPanel owner;

	PageArrowRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void paintItem(Renderer renderer, int pageX, int containerY, int width, int containerH, boolean focused, Container container)
	{
		int lineY = containerY + containerH - this.owner.lineBackground.getHeight();
		int arrowY;

		renderer.drawTexture(this.owner.lineBackground, pageX, lineY);
		arrowY = lineY + (this.owner.lineBackground.getHeight() - this.owner.arrowLeft.getHeight()) / 2;
		if (this.owner.stageList.getActiveIndex() == 0)
		{
			this.owner.arrowLeft.setGrayscale(true);
		}

		renderer.drawTexture(this.owner.arrowLeft, pageX + 130, arrowY);

		if (this.owner.stageList.getActiveIndex() == 0)
		{
			this.owner.arrowLeft.setGrayscale(false);
		}

		if (this.owner.stageList.getActiveIndex() == this.owner.stageList.getChildren().size() - 1)
		{
			this.owner.arrowLeft.setGrayscale(true);
		}

		// Both arrows come from arrowLeft; the right one is drawn through drawSpriteAt with 2, and
		// its grayscale is set and cleared around just this call.
		renderer.drawSpriteAt(this.owner.arrowLeft, 2, pageX + this.owner.lineBackground.getWidth() - 130, arrowY);

		if (this.owner.stageList.getActiveIndex() == this.owner.stageList.getChildren().size() - 1)
		{
			this.owner.arrowLeft.setGrayscale(false);
		}
	}
}
