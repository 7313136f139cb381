/*
 * Reopens the chat window, targeted at the selected member, once the previous window reaches the
 * disposed state.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.chat.ui.ChatWindow;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/** * 

私聊确认框动作监听 */

final class PrivateChatConfirmAction implements WindowListener {
    final PrivateChatAction chatAction;
    
    PrivateChatConfirmAction(PrivateChatAction privatechataction) {
    	super();
        chatAction = privatechataction;
    }
    
    @Override
    public final void onStateChanged(Window window, byte b) {
        // The check reads window.state rather than the byte parameter. selectedMember is read at
        // this moment, so it must still be set.
        if (window.state == Window.WINDOW_STATE_DISPOSED) {
            ChatWindow.getInstance().start();
            ChatWindow.getInstance().setPrivateTarget(chatAction.panel.selectedMember.getId(), chatAction.panel.selectedMember.getName());
        }
    }
}
