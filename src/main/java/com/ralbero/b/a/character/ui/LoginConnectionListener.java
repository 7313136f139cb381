/*
 * Reacts to the network client's connection events after the enter button on the login window is
 * pressed. On opening it either sends packet 8193 with the server id and records the selected zone
 * with the screen manager, or clears the overlay, sets the client status to the server list count
 * and sends packet 8196. Error type 0 shows a blocking alert; type 1 shows one at most once per
 * attempt, guarded by the owner's disconnectHandled flag, which LoginEnterClickListener resets.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.NetListener;
import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.CountdownAlert;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.session.ScreenManager;

//  连接监听器
// ═══════════════════════════════════════════

final class LoginConnectionListener implements NetListener {

    final LoginWindow owner;
    private final CharacterInfo selectedZone;

    LoginConnectionListener(final LoginWindow owner, final CharacterInfo selectedZone) {
        this.owner = owner;
        this.selectedZone = selectedZone;
    }

    @Override
    public final void onOpened() {
        // True only when ServerList reports a count of zero, which selects the first branch.
        boolean hasServers = ServerList.getInstance().getCount() == 0;
        if (hasServers) {
            Packet packet = Packet.create(8193);
            packet.getTrailer().writeInt(ServerList.getInstance().getServerId());
            packet.send();
            ScreenManager.getInstance().setServerInfo(
                    selectedZone.getId(), selectedZone.getName());
        } else {
            OverlayManager.renderOverlay(null);
            NetworkClient.getInstance().setStatus(ServerList.getInstance().getCount());
            Packet.create(8196).send();
        }
    }

    @Override
    public final void onError(byte errorType, Exception error) {
        if (errorType == 0) {
            // 连接失败
            OverlayManager.closeLoadingDialog();
            // Both alerts are modal, are not closed by a click or a miss and have no close button,
            // so the user must act on them.
            CountdownAlert alert = new CountdownAlert("提醒", "无法连接到服务器，请检查网络!", null);
            alert.setModal();
            alert.setCloseOnClick(false);
            alert.setCloseOnMiss(false);
            alert.hideCloseButton();
            alert.start();
        } else if (errorType == 1 && !owner.disconnectHandled) {
            // 中断连接
            owner.disconnectHandled = true;
            // Setting the flag first stops repeated interruption errors from stacking alerts; this
            // alert's button leads back to the account screen.
            CountdownAlert alert = new CountdownAlert("提醒", "与服务器的通讯中断!",
                    new RetryClickListener(this));
            alert.setModal();
            alert.setCloseOnClick(false);
            alert.setCloseOnMiss(false);
            alert.hideCloseButton();
            alert.start();
            error.printStackTrace();
        }
    }

    @Override
    public final void onConnecting() {
        // Loading dialog shows whenever a connection attempt starts.
        OverlayManager.showLoadingDialog();
    }
}
