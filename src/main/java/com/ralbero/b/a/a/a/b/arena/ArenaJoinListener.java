/*
 * Handles the join button: it disables the pressed button and sends a join request packet; it
 * reads no reply itself.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 点击参加
 */
final class ArenaJoinListener implements ActionButtonHandler {

    final ArenaWindow window;

    ArenaJoinListener(ArenaWindow window) {
        this.window = window;
    }

    @Override
    public final void onAction(ActionButton source) {
        // 更新界面
        source.setText("");
        // The button is disabled before sending, so further clicks send no second request.
        source.setDisabled(true);
        // 发送加入的请求
        Packet.create(12866).send();
    }
}
