/*
 * dispatchEvent dispatches nothing: it registers the handler under the id in the shared
 * ProtocolRegistry.
 */
package com.ralbero.game.ui;

import com.ralbero.net.socket.PacketHandler;
import com.ralbero.net.socket.ProtocolRegistry;

public final class EventBridge {
   public static void dispatchEvent(int id, PacketHandler handler) {
      ProtocolRegistry.getInstance().registerHandler(id, handler);
   }
}
