/*
 * Paints one war-report row in a report tab's list: the entry's label in size-26 white, wrapped
 * from 10px in to 30px short of the row's width. The previous font is restored afterwards. The row
 * height depends on the report type that renderReportTab passes in.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ComboItemPainter;

final class RankColumnRenderer implements ComboItemPainter {
	// 这个字段标识此表渲染器描述哪种战报
	private final byte rankType;
	final GuildWarWindow owner;

	RankColumnRenderer(final GuildWarWindow owner, final byte t) {
		this.owner = owner;
		this.rankType = t;
	}

	@Override
	public int getHeight() {
		// Type 0 is the all-reports tab, whose rows are 80px tall; the guild and personal tabs (1
		// and 2) use 45px.
		return this.rankType == 0 ? 80 : 45;// 全部的
	}

	@Override
	public void paintComboItem(final Renderer r, final Object item, final int x,
			final int y, final int w, final boolean isSelected, final int row,
			final boolean clicked) {
		if (item == null)
			return;
		final Font previousFont = r.getFont();
		r.setFont(GameResources.fontSize26);
		// A null item paints nothing; any other item must be a WarRosterEntry, or this cast fails.
		WarRosterEntry entry = (WarRosterEntry) item;
		r.drawWrappedString(0xffffff, entry.getLabel(), x + 10, y, w - 30,
				Alignment.LEFT);

		r.setFont(previousFont);
	}

	@Override
	public int getWidth() {
		return 10;
	}

}
