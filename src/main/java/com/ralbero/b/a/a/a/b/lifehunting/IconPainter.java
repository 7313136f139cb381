/*
 * Supplies grid cell layout from the frame image. Each cell is exactly the frame's width and
 * height, with gaps of 15 between columns and rows, and paintCell draws the frame centred in the
 * cell.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

final class IconPainter implements GridCellPainter {
	final LifeHuntingPanel owner;

	IconPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final int getCellWidth() {
		return this.owner.frameImage.getWidth();
	}

	@Override
	public final void paintCell(final Renderer renderer, final int x,
			final int y, final boolean pressed) {
		// Because the cell size equals the frame size, both centring offsets are 0 here.
		renderer.drawImage(this.owner.frameImage,
				x + (this.getCellWidth() - this.owner.frameImage.getWidth()) / 2,
				y + (getCellHeight() - this.owner.frameImage.getHeight()) / 2);
	}

	@Override
	public final int getColumnGap() {
		return 15;
	}

	@Override
	public final int getCellHeight() {
		return this.owner.frameImage.getHeight();
	}

	@Override
	public final int getRowGap() {
		return 15;
	}
}
