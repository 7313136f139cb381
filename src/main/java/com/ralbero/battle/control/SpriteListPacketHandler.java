/*
 * Decodes a server packet that lists units. A status byte and a string come first, and records
 * follow only when the status is 1. Each record is a monster followed by an int. When that int is
 * positive, a player record follows; it is rendered and added to the shared ObjectPool.
 */
package com.ralbero.battle.control;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class SpriteListPacketHandler extends PacketHandler {
	@Override
	public final void parse(DataInputStream inputStream) {
		try {
			byte res = inputStream.readByte();
			// The string is read only to advance the stream past it.
			inputStream.readUTF();

			if (res == 1) {
				new PacketDecoder();
				short count = inputStream.readShort();
				for (short i = 0; i < count; i = (short) (i + 1)) {
					PacketDecoder.readMonster(inputStream, BattleUiHolder.getInstance().getView());

					int mounts = inputStream.readInt();

					if (mounts > 0) {
						BattleUnit sprite2 = PacketDecoder.readPlayer(inputStream, BattleUiHolder.getInstance().getView());
						if (sprite2 != null) {
							sprite2.render();
							ObjectPool.getInstance().add(sprite2);
						}
					}
				}
			}
		} catch (Exception e) {
			// A read or decode failure stops parsing partway through; players already added to the
			// pool stay there.
			e.printStackTrace();
		}
	}
}
