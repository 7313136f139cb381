/*
 * Singleton that maps protocol ids to PacketHandlers and keeps two id sets: one for trace logging
 * and one for verbose protocols. ReadTask uses the verbose set to choose between streaming a
 * payload and buffering it.
 */
package com.ralbero.net.socket;

import java.util.HashMap;
import java.util.Vector;

// ===================================================================
// 协议注册器
// ===================================================================
public final class ProtocolRegistry {

	private static ProtocolRegistry instance = new ProtocolRegistry();

	private Vector tracedIds;
	private Vector verboseIds;
	private HashMap handlers;
	private boolean traceAll;

	private ProtocolRegistry() {
		tracedIds = new Vector();
		traceAll = false;
		handlers = new HashMap();
		verboseIds = new Vector();
	}

	public final static ProtocolRegistry getInstance() {
		return instance;
	}

	public final void enableTrace(int pid) {
		// -1 turns on trace-all; any other id turns it off and adds that id. So enableTrace(5),
		// enableTrace(-1), enableTrace(7) ends with only ids 5 and 7 traced.
		if (pid == -1) {
			traceAll = true;
		} else {
			traceAll = false;
			tracedIds.add(Integer.valueOf(pid));
		}
	}

	public final void registerHandler(int pid, PacketHandler ph) {
		handlers.put(new Integer(pid), ph);
	}

	final boolean isTraced(int pid) {
		return traceAll ? true : tracedIds.contains(Integer.valueOf(pid));
	}

	final PacketHandler getHandler(int pid) {
		return (PacketHandler) handlers.get(new Integer(pid));
	}

	// 返回特定协议是否为庞大数据量协议
	final boolean isVerbose(int pid) {
		return verboseIds.contains(new Integer(pid));
	}

}
