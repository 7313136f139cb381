/*
 * Handles a time-sync reply: after the status byte and string, status 1 leads to a long timestamp
 * being read and passed to CloudScene.updateLatency.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class SyncTimePacketHandler extends PacketHandler {
	@Override
	public final void parse(DataInputStream inputStream) {
		try {
			byte res = inputStream.readByte();
			inputStream.readUTF();

			if (res == 1) {
				// The timestamp is read from the start of the handler's raw data buffer through
				// getData, not from the stream position after the string.
				DataInputStream inputStream1 = new DataInputStream(new ByteArrayInputStream(super.getData()));
				long time = inputStream1.readLong();
				CloudScene.getInstance().updateLatency(time);
			}
		} catch (Exception e) {
			// Exceptions go to the app log, not to standard error as in the other handlers.
			Log.getInstance();
			Log.logException(e);
		}
	}
}
