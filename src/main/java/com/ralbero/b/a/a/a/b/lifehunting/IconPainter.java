package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollBarPainter;

final class IconPainter implements ScrollBarPainter {
	final LifeHuntingPanel owner;

	IconPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final int getValue() {
		return this.owner.frameImage.getWidth();
	}

	@Override
	public final void paintScrollBar(final Renderer renderer, final int x,
			final int y, final boolean pressed) {
		// Cell size equals the frame size, so both centring offsets are zero unless the cell size
		// changes.
		renderer.drawImage(this.owner.frameImage,
				x + (this.getValue() - this.owner.frameImage.getWidth()) / 2,
				y + (getMax() - this.owner.frameImage.getHeight()) / 2);
	}

	@Override
	public final int getTrackLength() {
		// 15-pixel gaps between cells, both across and down.
		return 15;
	}

	@Override
	public final int getMax() {
		return this.owner.frameImage.getHeight();
	}

	@Override
	public final int getMin() {
		return 15;
	}
}
