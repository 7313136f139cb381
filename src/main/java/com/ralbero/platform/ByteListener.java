package com.ralbero.platform;

/**
 * Single-byte callback, set on an Animator through setListener.
 */
public interface ByteListener {
	void onEvent(byte b);

}
