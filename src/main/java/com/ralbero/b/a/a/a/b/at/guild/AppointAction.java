/*
 * Prepares the appoint or dismiss deputy request for the selected member and asks for confirmation
 * before anything is sent. The packet is built here but only sent by AppointConfirmAction;
 * cancelling drops it.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/** * 任命与免除副会长共用的处理事件 */
final class AppointAction implements ActionButtonHandler {
    final GuildMemberPanel panel;
  
    AppointAction(GuildMemberPanel guildmemberpanel) {
    	super();
        panel = guildmemberpanel;
    }
    
    /**
     * 点击事件处理
     */
    @Override
    public final void onAction(ActionButton actionbutton) {
        if (panel.selectedMember != null) {
    		Packet packet = Packet.create(12689);
            // Handlers line up with the button labels: index 0 cancels, and index 1 confirms with
            // this same packet object, so the writes below still reach it.
            ActionButtonHandler actionbuttonhandler[] = {new AppointCancelAction(this), new AppointConfirmAction(this, packet)};
            // The member id goes into both the trailer and the body, followed by the same action
            // code.
            packet.getTrailer().writeLong(panel.selectedMember.getId());
            packet.getBody().writeLong(panel.selectedMember.getId());
            // The button text picks the code: 任命 writes 1 for appoint, and any other text writes 2
            // for dismiss.
            if (actionbutton.getText().equals("任命")) {
                packet.getTrailer().writeInt(1);
                packet.getBody().writeInt(1);
                OverlayManager.showChoiceDialog("成员任职", "你确认任命<c=0xFFFF00> " + panel.selectedMember.getName() + "</c> 为公会副会长吗?", new String[]{"取消", "确定"}, actionbuttonhandler);
            } else {
                packet.getTrailer().writeInt(2);
                packet.getBody().writeInt(2);
                OverlayManager.showChoiceDialog("成员任职", "你确认免除 <c=0xFFFF00>" + panel.selectedMember.getName() + "</c> 公会副会长的职位吗?", new String[]{"取消", "确定"}, actionbuttonhandler);
            }
        } else {
            // Without a selected member, no packet is created.
            OverlayManager.showInfoDialog("成员任职", "<c=0xFF0000>请先选择一名公会成员!</c> ");
        }
    }
}
