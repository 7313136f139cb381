/*
 * Decodes the two arena server replies through one lazily created singleton; both read a status
 * byte, a message string and, on success, the arena fields. Parsed fields go into the
 * ArenaManager's ArenaInfo, and an existing ArenaWindow is rebuilt from them; on failure the
 * message is shown in an info dialog.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 竞技场协议：读入{@code byte}成功标志和{@code string}提示字符串；
 * 成功时接着读入竞技场信息，否则显示提示字符串。
 */
public final class ArenaPacketHandler extends PacketHandler {

    private static ArenaPacketHandler instance;

    public static ArenaPacketHandler getInstance() {
        if (instance == null) {
            instance = new ArenaPacketHandler();
        }
        return instance;
    }

    /**
     * Wire order is short reward, int tier, int limit, boolean enabled, int entry cost, int
     * points; DataInputStream reads big-endian, and changing the order would shift every later
     * field.
     */
    private static void readArenaInfo(final DataInputStream dis) throws IOException {
        ArenaInfo arenaInfo = ArenaManager.getInstance().getInfo();
        arenaInfo.setReward(dis.readShort());
        arenaInfo.setTier(dis.readInt());
        arenaInfo.setLimit(dis.readInt());
        arenaInfo.setEnabled(dis.readBoolean());
        arenaInfo.setEntryCost(dis.readInt());
        arenaInfo.setPoints(dis.readInt());
    }

    @Override
    public final void parse(final DataInputStream dis) {
        // protocolId is inherited from PacketHandler; ids other than these two are ignored.
        switch (this.protocolId) {
            // 竞技场信息
            case 3293441:
                try {
                    byte flag = dis.readByte();
                    // The message is read even on success, because the arena fields follow it in
                    // the stream.
                    String text = dis.readUTF();
                    if (flag == 1) {
                        readArenaInfo(dis);
                        // 如果界面已经打开，需要更新界面的排版
                        if (ArenaWindow.isOpen()) {
                            ArenaWindow.getInstance().showArenaInfo();
                        }
                    } else {
                        OverlayManager.showInfoDialog("", text);
                    }
                } catch (IOException ex) {
                    // If a read fails partway, the fields set before the failure stay in ArenaInfo
                    // and the window is not refreshed.
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            // 参加竞技场
            case 3293697:
                try {
                    // 1表示成功
                    byte flag = dis.readByte();
                    // 提示字符串
                    String text = dis.readUTF();
                    if (flag == 1) {
                        readArenaInfo(dis);
                        // 如果界面已经打开，需要更新界面的排版
                        if (ArenaWindow.isOpen()) {
                            ArenaWindow.getInstance().showArenaInfo();
                        }
                    } else {
                        OverlayManager.showInfoDialog("", text);
                    }
                } catch (IOException ex) {
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
        }
    }
}
