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
 * As a table cell it centres the card's score. As a stat field it paints textBackground stretched
 * to the field, then the centred stat text. It must not paint after cancel clears the texture.
 */
final class ScoreCellRenderer implements ColumnCellPainter, TextFieldPainter
{
    final GuildWarWindow owner;
    
    ScoreCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        // Empty cells draw nothing, and any other value must be a PlayerCard. The score is centred
        // within the n3 by n4 cell.
        if (o != null) {
            final PlayerCard playerCard = (PlayerCard)o;
            renderer.drawText(16579836, playerCard.getScoreLabel(), FrameRenderer.centerTextX(renderer, playerCard.getScoreLabel(), n, n3), FrameRenderer.centerTextY(renderer, n2, n4));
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
		// Same centring rule as the other stat fields. For example, w 198 with text 80 gives x +
		// 59, and h 30 with line height 22 gives y + 10.
		r.drawString(description, 0xffffff, 0, x
				+ (w - r.getFont().measureText(
						description.toString()))
				/ 2, y + 6
				+ (h - r.getFont().getLineHeight()) / 2, Alignment.LEFT);

		r.setFont(previousFont);
	}
}
