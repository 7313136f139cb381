/*
 * Singleton packet handler that acts only on protocol id 4524033 and ignores every other id. It
 * reads a result byte and a string. On success, it reads the player and stage fields in a fixed
 * order and pushes them into the player, the slot registry and the stage caches. Any read error is
 * printed and swallowed.
 */
package com.ralbero.ui.hud;

import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;

import java.io.DataInputStream;

public final class StateSyncHandler extends PacketHandler {
    private static StateSyncHandler instance = new StateSyncHandler();

    public static StateSyncHandler getInstance() {
        return instance;
    }

    @Override
    public final void parse(DataInputStream in) {
        if (this.protocolId == 4524033) {
            try {
                byte success = in.readByte();
                // The string is read only to move the stream past it.
                in.readUTF();
                if (success == 1) {
                    // The reads must follow the wire order: byte, int, int, short, int, int. All
                    // of them happen before any setter runs, so a truncated packet throws before
                    // any state changes.
                    byte playerDir = in.readByte();
                    int stageX = in.readInt();
                    int stageY = in.readInt();
                    short remainingChallenges = in.readShort();
                    int staminaTotal = in.readInt();
                    int staminaEnd = in.readInt();
                    GameManager.getInstance().getPlayerStats().getPlayer().setMoveSpeed(playerDir);
                    // The coordinates are narrowed to short, so values outside the short range
                    // wrap; for example, 40000 becomes -25536.
                    GameManager.getInstance().getPlayerStats().getPlayer().setCoords((short) stageX, (short) stageY);
                    SlotRegistry.getInstance().releaseSlots(remainingChallenges);
                    StageDataCache.getInstance().setTotal(staminaTotal);
                    StageRegistry.getInstance().setEnd(staminaEnd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
