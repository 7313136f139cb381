package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

/**
 * getCellWidth and getCellHeight come from di11Image's size, so they follow that texture. Painting draws it
 * at the frame origin.
 */
final class ButtonCellRenderer implements GridCellPainter
{
	final ExchangeWindow owner;

	ButtonCellRenderer(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final int getCellWidth() {
		return owner.di11Image.getWidth();
	}
	
	@Override
	public final int getColumnGap() {
		return 50;
	}
	
	@Override
	public final int getRowGap() {
		return 40;
	}
	
	@Override
	public final int getCellHeight() {
		return owner.di11Image.getHeight();
	}

	@Override
	public final void paintCell(final Renderer renderer, final int frameX, final int frameY, final boolean vertical) {
		renderer.drawTexture(owner.di11Image, frameX, frameY);
	}
}
