/*
 * Paints the guild-reward panel's background by stretching all of the owning dialog's background11
 * over the item rectangle; it reads that field on each paint, so it relies on onInit having run
 * and cancel not yet.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class GuildRewardPanelRenderer implements ItemPainter {
	final GuildWarRewardDialog owner;

	GuildRewardPanelRenderer(final GuildWarRewardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintItem(final Renderer r, final int x, final int y,
			final int w, final int h, final boolean isSelected,
			final Container source) {
		r.drawImage(this.owner.background11, x, y, w, h, 0, 0, this.owner.background11.getWidth(),
				this.owner.background11.getHeight());
	}
}
