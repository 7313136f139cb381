package com.ralbero.guild;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * As a table cell it centres the card's guild name. As a stat field it stretches the window's
 * textBackground and centres the stat text over it. It needs that texture loaded, so paint only
 * between onInit and cancel.
 */
final class NameCellRenderer implements ColumnCellPainter, TextFieldPainter
{
    final GuildWarWindow owner;
    
    NameCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        // Empty rows draw nothing, and other rows must hold a PlayerCard. The name is centred in
        // the cell, unlike the left-aligned gold name.
        if (o != null) {
            final PlayerCard playerCard = (PlayerCard)o;
            renderer.drawText(39236, playerCard.getNameLabel(), FrameRenderer.centerTextX(renderer, playerCard.getNameLabel(), n, n3), FrameRenderer.centerTextY(renderer, n2, n4));
        }
    }

	@Override
	public void paintTextField(final Renderer r, final Texture dialogBackground,
			final Cursor header, final int headerHeight,
			final Cursor description, final int descriptionHeight,
			final Cursor ft, final int footerHeight, final int x,
			final int y, final int w, final int h,
			final Alignment linkAlignment, final boolean selectedLink) {

		r.drawImage(this.owner.textBackground, x, y, w, h, 0, 0, this.owner.textBackground.getWidth(),
				this.owner.textBackground.getHeight());

		final Font previousFont = r.getFont();
		r.setFont(GameResources.fontSize22);

		// Horizontal offset is (w - text width) / 2. Vertical is 6 + (h - line height) / 2; for h 30
		// and line height 22, that is y + 10.
		r.drawString(description, 0xffffff, 0, x
				+ (w - r.getFont().measureText(
						description.toString()))
				/ 2, y + 6
				+ (h - r.getFont().getLineHeight()) / 2, Alignment.LEFT);

		r.setFont(previousFont);
	}
}
