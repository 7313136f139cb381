/*
 * Checks a kick request before asking for confirmation. A member must be selected, must not be the
 * player (compared by id with the entry passed in), and must not have role 1 or 2. Each failed
 * check shows an info dialog; only a passing request opens the cancel/confirm choice, whose
 * confirm handler sends the request.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.guild.TongMemberEntry;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/** * 

踢出公会动作处理 */

final class KickMemberAction implements ActionButtonHandler {

    /** 公会管理界面引用 */
    final GuildMemberPanel panel;
    /** 当前玩家自己的成员信息 */
    private final TongMemberEntry member;
    
    KickMemberAction(GuildMemberPanel panel, TongMemberEntry member) {
        this.panel = panel;
        this.member = member;
    }
    
    /* 动作处理 */
    @Override
    public final void onAction(ActionButton acttionbutton) {
        if (panel.selectedMember != null) {
        	if(member.getId() != panel.selectedMember.getId()) {
        		 // For roles 1 and 2, the refusal message says the leader and deputy can't be
        		 // expelled directly.
        		 if ((panel.selectedMember.getRole() != 1) && (panel.selectedMember.getRole() != 2)) {
                     OverlayManager.showChoiceDialog("开除成员", "您确定将 <c=0xFFFF00>" + panel.selectedMember.getName() + " </c>逐出公会吗?", new String[]{"取消", "确定"}, new ActionButtonHandler[]{new KickCancelAction(this), new KickConfirmAction(this)});
                 } else {
                     OverlayManager.showInfoDialog("逐出公会", "<c=0xFF0000>不能直接将 会长 或者 副会长 踢出公会。</c> ");
                 }
        	}else {
        		OverlayManager.showInfoDialog("逐出公会", "<c=0xFF0000>您不能对自己进行该操作。</c> ");
        	}
        } else {
            OverlayManager.showInfoDialog("逐出公会", "<c=0xFF0000>请先选择一名公会成员。</c> ");
        }
    }
}
