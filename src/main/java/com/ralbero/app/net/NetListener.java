/*
 * These are the events NetworkClient's primary callback reports; onError id 0 means a failed
 * primary connect, and 1 a read or write error.
 */
package com.ralbero.app.net;

public interface NetListener {
	public void onOpened();
	public void onConnecting();
	public void onError(byte id, Exception e);
}
