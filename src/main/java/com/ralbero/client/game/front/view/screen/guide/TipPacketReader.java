/*
 * Singleton packet handler for two protocol ids. The first carries a function to announce: after a
 * type byte and a string, a quest entry is decoded, marked busy, handed to the shared
 * NewFunctionTip, and the window is scheduled. The second finds an existing sprite by id and
 * updates it with three integers. Both branches act only when the type byte is 1. Any exception is
 * logged and not rethrown, so a malformed packet just stops being read.
 */
package com.ralbero.client.game.front.view.screen.guide;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.app.log.Log;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class TipPacketReader extends PacketHandler {
    /**
     * Created eagerly when the class loads, where NewFunctionTip is created lazily.
     */
    private static TipPacketReader instance = new TipPacketReader();

    private TipPacketReader() {
    }

    public static TipPacketReader getInstance() {
        return instance;
    }

    @Override
    public final void parse(DataInputStream stream) {
        if (this.protocolId == 3163137) {
            try {
                byte typeId = stream.readByte();
                // Read only to move past the string; its value is discarded.
                stream.readUTF();
                if (typeId == 1) {
                    SpriteData sprite = new PacketDecoder().readQuestEntry(stream, true);
                    // Marked busy before scheduling, and printed by label for tracing.
                    sprite.markBusy();
                    System.out.println(new StringBuffer().append("引导提示:功能需要开放菜单:[").append(sprite.getLabel()).append("]").toString());
                    NewFunctionTip tip = NewFunctionTip.getInstance();
                    tip.addToGroup(sprite);
                    ScheduleManager.getInstance().schedule(tip);
                }
            } catch (Exception e) {
                Log.getInstance();
                Log.logException(e);
            }
        } else if (this.protocolId == 3227905) {
            try {
                byte typeId = stream.readByte();
                stream.readUTF();
                if (typeId == 1) {
                    // All three integers are read even when no sprite matches the id, which keeps
                    // the stream position right. They go to index, count and hp in that order.
                    int id = stream.readInt();
                    SpriteData sprite = SpriteRegistry.getInstance().findById(id);
                    int value1 = stream.readInt();
                    int value2 = stream.readInt();
                    int value3 = stream.readInt();
                    if (sprite != null) {
                        sprite.setIndex(value1);
                        sprite.setCount(value2);
                        sprite.setHp(value3);
                    }
                }
            } catch (Exception e) {
                Log.getInstance();
                Log.logException(e);
            }
        }
    }
}
