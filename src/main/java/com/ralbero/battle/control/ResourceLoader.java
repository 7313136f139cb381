/*
 * Receives image data: after a result byte and an unread text, code 1 is followed by a short count
 * and that many entries of int id, text, int length and bytes, each handed to ImageCache. Any
 * exception is logged, and entries delivered before it stay delivered.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class ResourceLoader extends PacketHandler {
	@Override
	public final void parse(DataInputStream input) {
		try {
			byte result = input.readByte();
			input.readUTF();
			if (result == 1) {
				short count = input.readShort();
				short index = 0;

				while (index < count) {
					int imageId = input.readInt();
					input.readUTF();
					byte[] data = readBytes(input, input.readInt());
					ImageCache.getInstance();
					ImageCache.onImageData(imageId, data);
					index = (short)(index + 1);
				}
			}
		} catch (Exception e) {
			Log.getInstance();
			Log.logException(e);
		}

	}

	private static byte[] readBytes(DataInputStream input, int length) throws IOException {
		if (length < 0) {
			throw new IOException("Invalid data length: " + length);
		}

		// Capacity is capped at 8192 so a large length is not allocated up front; e.g. 20000 bytes
		// arrive in reads of at most 8192, 8192 and 3616.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buffer = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = input.read(buffer, 0, Math.min(remaining, buffer.length));
			if (n < 0) {
				throw new EOFException();
			}

			out.write(buffer, 0, n);
			remaining -= n;
		}

		return out.toByteArray();
	}
}
