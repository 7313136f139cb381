/*
 * Paints the avatar column of the friend table. A selected cell gets a fill and records its Friend
 * in the window. The head icon is drawn centred, greyed when the friend is offline, and a
 * separator line closes the cell.
 */
package com.ralbero.friend;

import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class AvatarCellRenderer implements ColumnCellPainter
{
	final FriendWindow owner;
	/**
	 * Row count at table build time, used to spot the last row.
	 */
	private final int count;
	
	AvatarCellRenderer(FriendWindow owner, int i)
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
        Font font = renderer.getFont();
        Friend avatar = (Friend)obj;
        if (selected)
            owner.selectedFriend = avatar;
        // 画在线头像
        if(avatar.isOnline())
        	renderer.drawImage(avatar.getAvatarIcon(), ix
				+ (width - avatar.getAvatarIcon().getWidth()) / 2, iy
				+ (height - avatar.getAvatarIcon().getHeight())
				/ 2);
        else
        {
        	// 如果是不在线(下线)好友，则设置头像显示为灰色。
        	avatar.getAvatarIcon().setGray(true);
        	// The icon is centred: with a cell width of 100 and a 64-pixel icon, the x offset is
        	// (100-64)/2 = 18.
        	renderer.drawImage(avatar.getAvatarIcon(), ix
    				+ (width - avatar.getAvatarIcon().getWidth()) / 2, iy
    				+ (height - avatar.getAvatarIcon().getHeight())
    				/ 2);
        	// The grey flag is turned off again so it does not stay on the icon after this draw.
        	avatar.getAvatarIcon().setGray(false);
        }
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
