/*
 * Opens a private chat with the selected guild member after checking that one is selected, online
 * and not the player. If the chat window is already open, it is dismissed and
 * PrivateChatConfirmAction is registered to reopen it aimed at the member once the old window is
 * disposed. Otherwise the window is started and targeted at once. Each failed check shows an info
 * dialog.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.chat.ui.ChatWindow;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/** 公会成员界面，发起私聊的动作处理 */

final class PrivateChatAction implements ActionButtonHandler {
    /** 公会成员界面引用 */
    final GuildMemberPanel panel;
    
    PrivateChatAction(GuildMemberPanel panel) {
    	super();
        this.panel = panel;
    }
    
    /**
     * 动作处理
     */
    @Override
    public final void onAction(ActionButton actionbutton) {
        if ((panel.selectedMember != null) ) {
            if(panel.selectedMember.isOnline()) {
            	// Compares the member's id with the player's own id.
            	if(panel.selectedMember.getId() !=  GameManager.getInstance().getPlayerStats().getPlayerId()) {
        		    if (ChatWindow.isOpen()) {
                        ChatWindow.getInstance().dismiss();
                        ChatWindow.getInstance().setListener(new PrivateChatConfirmAction(this));
                    } else {
                        ChatWindow.getInstance().start();
                        ChatWindow.getInstance().setPrivateTarget(panel.selectedMember.getId(), panel.selectedMember.getName());
                    }
            	} else {
            		OverlayManager.showInfoDialog("联系此人", "<c=0xFF0000>抱歉 ,您不能与自己私聊。</c> ");
            	}
           } else {
        	   OverlayManager.showInfoDialog("联系此人", "<c=0xFF0000>抱歉 ,离线状态下不能发起聊天。</c> ");
           }
        } else {
            OverlayManager.showInfoDialog("联系此人", "请选中私聊的<c=0xFF0000>对象</c>。");
        }
    }
}
