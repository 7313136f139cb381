/*
 * Applies server updates to the VIP level, VIP experience and real money held in GameManager's
 * player stats. Both protocol ids start with a status byte and a string. The first id ignores both
 * and always reads the three values. The second reads them only when the status is 1; otherwise it
 * shows the string as red floating text. A read error is printed and the rest of that packet is
 * skipped.
 */
package com.ralbero.recharge.ui;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class NoticeHandler
extends PacketHandler {
    private static NoticeHandler instance;

    public static NoticeHandler getInstance() {
        if (instance == null) {
            instance = new NoticeHandler();
        }
        return instance;
    }

    @Override
    public final void parse(DataInputStream dataInputStream) {
        if (this.protocolId == 3282689) {
            try {
                // The status byte and message are read only to move the stream past them.
                dataInputStream.readByte();
                dataInputStream.readUTF();
                GameManager.getInstance().getPlayerStats().setVipLevel(dataInputStream.readShort());
                GameManager.getInstance().getPlayerStats().setVipExp(dataInputStream.readInt());
                GameManager.getInstance().getPlayerStats().setRealMoney(dataInputStream.readInt());
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (this.protocolId == 3282945) {
            try {
                byte by = dataInputStream.readByte();
                String string = dataInputStream.readUTF();
                if (by != 1) {
                    // 16711680 is 0xFF0000, so the floating text is red.
                    new FloatingText(string, 16711680, 0).start();
                } else {
                    GameManager.getInstance().getPlayerStats().setVipLevel(dataInputStream.readShort());
                    GameManager.getInstance().getPlayerStats().setVipExp(dataInputStream.readInt());
                    GameManager.getInstance().getPlayerStats().setRealMoney(dataInputStream.readInt());
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
