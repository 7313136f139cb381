/*
 * Sends request 12677 when a member with role 1 or 2 selects the tab at index 3. For those roles,
 * that index is where GuildScreen places the manage tab.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

/**
 * 右边标签的选择处理器。
 */
final class TabSelectListener implements ChildVisitor {

    /**
     * 构造选择处理器。
     * 
     * @param o1
     *            所属的公会窗口
     */
    TabSelectListener(final GuildScreen o1) {
        super();
    }

    /**
     * 角色为1或2的成员选中索引3时发送12677请求。
     * 
     * @param x0
     *            选中的索引
     * @param x1
     *            选中的组件
     */
    @Override
    public final void visit(final int x0, final Widget x1) {
        // The player's entry is looked up on every selection and used without a null check, so the
        // player must be in the guild's member list.
        final TongMemberEntry memberInfo = GuildData.getInstance().getMyGuild()
                .findMemberEntry((int) GameManager.getInstance().getPlayerStats().getOwnerId());
        if ((memberInfo.getRole() == 1 || memberInfo.getRole() == 2) && x0 == 3) {
            Packet.create(12677).send();
        }
    }
}
