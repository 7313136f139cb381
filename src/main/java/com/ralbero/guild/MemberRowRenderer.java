/*
 * Paints column 2 of the guild rank table: each row's points label, centred in the cell in
 * near-white using FrameRenderer's centring helpers. A null row paints nothing; any other row must
 * be a PlayerCard, or the cast fails.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ColumnCellPainter;

final class MemberRowRenderer implements ColumnCellPainter {
	final GuildWarWindow owner;

	MemberRowRenderer(final GuildWarWindow owner) {
		this.owner = owner;
	}

	@Override
	public void paintCell(final Renderer r, final Object data, final int x,
			final int y, final int w, final int h, final boolean isSelected,
			final int row) {
		if (data == null)
			return;

		final int color = 0xfcfcfc;
		PlayerCard card = (PlayerCard) data;
		// 在单元格内居中绘制
		r.drawText(color, card.getPointsLabel(), FrameRenderer.centerTextX(r,
				card.getPointsLabel(), x, w), FrameRenderer.centerTextY(
				r, y, h));
	}
}
