package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollBarPainter;

/**
 * getValue and getMax come from di11Image's size, so they follow that texture. Painting draws it
 * at the frame origin.
 */
final class ButtonCellRenderer implements ScrollBarPainter
{
	final ExchangeWindow owner;

	ButtonCellRenderer(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final int getValue() {
		return owner.di11Image.getWidth();
	}
	
	@Override
	public final int getTrackLength() {
		return 50;
	}
	
	@Override
	public final int getMin() {
		return 40;
	}
	
	@Override
	public final int getMax() {
		return owner.di11Image.getHeight();
	}

	@Override
	public final void paintScrollBar(final Renderer renderer, final int frameX, final int frameY, final boolean vertical) {
		renderer.drawTexture(owner.di11Image, frameX, frameY);
	}
}
