/*
 * Base for protocol handlers registered per id in ProtocolRegistry. One instance serves every
 * packet of its id. Packet writes the id, times and payload block into its fields just before
 * parse or after dispatch.
 */
package com.ralbero.net.socket;

import java.io.DataInputStream;

// ===================================================================
// 数据包处理器(可反复使用)
// ===================================================================
public abstract class PacketHandler {
	public PacketHandler() {
		protocolId = 0;
		sendTime = 0L;
		data = null;
	}

	final void setData(byte data[]) {
		this.data = data;
	}

	public final byte[] getData() {
		return data;
	}

	public final void setArrivalTime(long arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public abstract void parse(DataInputStream dataStream);

	public int protocolId;
	public long sendTime;
	public long serverTime;
	private long arrivalTime;
	private byte data[];
}
