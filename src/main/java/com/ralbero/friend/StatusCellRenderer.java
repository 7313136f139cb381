/*
 * Paints the status column. Online friends show their display label, which setDisplayName fills
 * from the list packet. Offline friends show the shared offline label that the window passes in.
 * Both are centred in the 24-size font, with the same selection fill and bottom separator as the
 * other columns.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

/**
 * 状态渲染
 *
 */
final class StatusCellRenderer implements ColumnCellPainter
{
	final FriendWindow owner;
	/**
	 * One Cursor made per table refresh and reused for every offline row.
	 */
	private final Cursor offlineLabel;
	private final int count;
	/**
	 * @param soa
	 */
	StatusCellRenderer(FriendWindow owner, Cursor soa, int i)
	{
		this.owner = owner;
		offlineLabel = soa;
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
        Font font = renderer.getFont();
        Friend avatar = (Friend) obj;
        renderer.setFont(GameResources.fontSize24);
        // Online text uses the first fixed colour and offline text the second, the same pair the
        // name and level columns use.
        if (avatar.isOnline())
			renderer.drawText(avatar.getDisplayLabel(), 16776959, 0, ix
				+ (width - renderer.getFont().measureText(avatar.getDisplayLabel()
				.getText())) / 2, iy + height / 2, Alignment.LEFT);
		else
			renderer.drawText(offlineLabel, 7039851, 0,
                ix + (width - renderer.getFont().measureText(offlineLabel.getText()))
                        / 2, iy + height / 2, Alignment.LEFT);
        
        // 画分隔线
		if (i + 1 == count)
			renderer.drawLine(1512980, ix, iy
						+ height - 1, ix + width, iy + height - 1);
		else
			renderer.drawLine(1512980, ix, iy
					+ height, ix + width, iy + height);
        renderer.setFont(font);
    }
}
