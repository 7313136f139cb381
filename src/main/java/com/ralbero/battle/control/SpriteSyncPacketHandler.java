/*
 * Decodes a packet of NPC records, each of which may be followed by a player record and extra
 * stats. The status byte must be 1. For each record an NPC is decoded, and the two int flags after
 * it are read only when decoding returned a non-null unit.
 */
package com.ralbero.battle.control;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class SpriteSyncPacketHandler extends PacketHandler {
	@Override
	public final void parse(DataInputStream inputStream) {
		try {
			byte res = inputStream.readByte();
			inputStream.readUTF();

			if (res == 1) {
				new PacketDecoder();
				short count = inputStream.readShort();
				for (short i = 0; i < count; i = (short) (i + 1)) {
					BattleUnit battleUnit = PacketDecoder.readNpc(inputStream, BattleUiHolder.getInstance().getView());

					// When readNpc returns null, neither flag int is read, so the next pass of the
					// loop starts reading at the bytes that follow as a new record.
					if (battleUnit != null) {
						int mounts = inputStream.readInt();

						if (mounts > 0) {
							BattleUnit player = PacketDecoder.readPlayer(inputStream, BattleUiHolder.getInstance().getView());
							if (player != null) {
								player.render();
								ObjectPool.getInstance().add(player);
							}
						}

					}

					if (battleUnit != null) {
						int state = inputStream.readInt();
						// A positive flag means extra stats for this NPC follow in the stream.
						if (state > 0) {
							PacketDecoder.readExtraStats(battleUnit, inputStream);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
