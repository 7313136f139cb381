/*
 * Paints the name column the same way as the level column. A selected cell gets a fill, and the
 * name label is centred in the 24-size font with an online or offline colour. The bottom separator
 * is raised one pixel on the last row.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

/**
 * 姓名渲染
 *
 */
final class NameCellRenderer implements ColumnCellPainter
{
	final FriendWindow owner;
	private final int count;

	NameCellRenderer(FriendWindow owner, int i)
	{
		this.owner = owner;
		count = i;
	}
	
	/*
	 * @see ColumnCellPainter#paintCell(Renderer, Object, int, int, int, int, boolean,
	 *      int)
	 */
	@Override
	public final void paintCell(Renderer renderer, Object obj, int ix, int iy,
			int width, int height, boolean selected, int i)
	{
		if (obj == null)
        {
            return;
        }
        if (selected)
            renderer.fillRect(1841686, ix, iy, width, height);
        Friend avatar = (Friend)obj;
        Font font = renderer.getFont();
        // 在线用亮色显示，离线用灰色显示
        int color =  avatar.isOnline()?16776959:7039851;
        renderer.setFont(GameResources.fontSize24);
		// With a width of 190 and text measuring 90, the text starts at ix + 50; y is the cell's
		// vertical middle.
		renderer.drawText(avatar.getNameLabel(),color , 0, ix
				+ (width - renderer.getFont().measureText(avatar.getNameLabel().getText()))
				/ 2, iy + height / 2, Alignment.LEFT);
		
		// 画分隔线
		if (i + 1 == count)
			renderer.drawLine(1512980, ix, iy
					+ height - 1, ix + width, iy + height - 1);
		else
			renderer.drawLine(1512980, ix, iy
					+ height, ix + width, iy + height);
        // Puts back the font saved before painting.
        renderer.setFont(font);
    }
}
