/*
 * Starts a leader transfer. The selected member must have role 2, which the refusal message calls
 * deputy leader. A valid choice opens a cancel/confirm dialog whose confirm handler sends the
 * request. With no selection, or with any other role, an info dialog is shown instead.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/** 
 * 转让会长动作处理 
 */

final class TransferLeaderAction implements ActionButtonHandler {
    final GuildMemberPanel panel;
    
    TransferLeaderAction(GuildMemberPanel guildmemberpanel) {
        panel = guildmemberpanel;
    }
    
    @Override
    public final void onAction(ActionButton actionbutton) {
        if (panel.selectedMember != null) {
        	if(panel.selectedMember.getRole() == 2) {
                OverlayManager.showChoiceDialog("公会禅让", "您确定将会长职务交托给 <c=0xFFFF00>" + panel.selectedMember.getName() + " </c>吗?", new String[]{"取消", "确定"}, new ActionButtonHandler[]{new TransferCancelAction(this), new TransferConfirmAction(this)});
            }else{
             	OverlayManager.showInfoDialog("公会禅让", "<c=0xFF0000>请先选择一名公会副会长再进行该操作。</c> ");
            }
            
        } else {
            OverlayManager.showInfoDialog("公会禅让", "<c=0xFF0000>请先选择一名公会成员。</c> ");
        }
    }
}
