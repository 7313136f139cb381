/*
 * Draws one cell of the guild member table: a highlight when the row equals the panel's
 * selectedIndex, then the cell text centred. Text is white for online members and grey for offline
 * ones. The last parameter is the row index and is also used to fetch the member from the Vector,
 * so the Vector must hold members in table row order.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.guild.TongMemberEntry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

import java.util.Vector;

/** * 列表 单个条目渲染类 */

final class MemberListRenderer implements ColumnCellPainter {
    
	/** 引用 */
	final GuildMemberPanel panel;
	/** 成员列表 Vector<TongMemberEntry> */
    private final Vector members;
    
    MemberListRenderer(GuildMemberPanel guildmemberpanel, Vector members) {
        this.panel = guildmemberpanel;
        this.members = members;
    }
    
    /** 渲染 */
    @Override
    public final void paintCell(Renderer renderer, Object obj, int x, int y, int width, int height, boolean lightBox, int selectedIndex) {
        // selectedIndex -1, which is set after an action completes, matches no row.
        if (panel.selectedIndex == selectedIndex) {
            renderer.drawRegion(panel.selectIcon, x, y, width, height, 0, 0, panel.selectIcon.getWidth(), panel.selectIcon.getHeight());
        }
        
        renderer.setFont(GameResources.fontSize22);
        
        if (obj != null) {
            Cursor label = (Cursor) obj;
            // Text is centred horizontally in the cell and vertically with an extra 9 px downward
            // offset, e.g. height 65 and line height 27 give y + 28.
            int textY = y + 9;
            //  在线状态用白色显示，离线状态显示为灰色
            if (((TongMemberEntry) members.get(selectedIndex)).isOnline()) {
                renderer.drawText(0xffffff, label, (width - renderer.getFont().stringWidth(label.toString())) / 2 + x, textY + ((height - renderer.getFont().getLineHeight()) / 2));
            } else {
                renderer.drawText(0x67615E, label, (width - renderer.getFont().stringWidth(label.toString())) / 2 + x, textY + ((height - renderer.getFont().getLineHeight()) / 2));
            }
        }
    }
}
