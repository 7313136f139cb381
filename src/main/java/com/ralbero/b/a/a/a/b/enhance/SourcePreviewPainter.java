/*
 * Paints one quality source list button: the container plate, and, when TrackManager has a track
 * for this list's index, that track's card centred on the plate. Active tracks also get the
 * panel's side arrow.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

final class SourcePreviewPainter implements ButtonPainter {
	final AdvancePanel panel;
	/**
	 * 原材料列表背景底板
	 */
	private final Texture bgImage;
	/**
	 * 列表序号
	 */
	private final byte sourceIndex;

	SourcePreviewPainter(final AdvancePanel advance, final Texture texture, final byte sourceIndex) {
		this.panel = advance;
		this.bgImage = texture;
		this.sourceIndex = sourceIndex;
	}

	@Override
	public final void paintButton(final Renderer f, final Cursor mesg, final int x, final int y, final int w, final int h, final boolean isPressed, final Object data, final ActionButton sender) {
		// 绘制基础空底
		f.drawImage(this.bgImage, x, y);

		// 进阶的装备
		UpgradeTrack track = TrackManager.getInstance().getTrack(this.sourceIndex);
		if (track != null) {
			// 1、绘制器材图片
			Texture cardBg = GameDisplayUtils.getItemBackground(track.getConfig().getQuality());
			// The quality background and the card are both centred within the button's width and
			// height.
			f.drawImage(cardBg, (w - cardBg.getWidth()) / 2 + x, (h - cardBg.getHeight()) / 2 + y);
			track.getConfig().drawCardScaled(f, x + (w - track.getConfig().getIconWidth()) / 2, y + (h - track.getConfig().getIconHeight()) / 2, false, 100);

			// 2、添加标记
			if (track.isActive()) {
				// The marker is aligned to the plate's top-right corner: its right edge lands on
				// the plate's right edge.
				f.drawImage(panel.sideArrow, x + this.bgImage.getWidth() - panel.sideArrow.getWidth(), y);
			}
		}
	}
}
