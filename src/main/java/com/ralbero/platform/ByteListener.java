package com.ralbero.platform;

/**
 * Single-byte callback, set on a Music through setListener.
 */
public interface ByteListener {
	void onEvent(byte b);

}
