/*
 * Parses incoming chat packets into ChatMessage objects, adds each to the ChatLog and, while the
 * chat window is open, to its tabs. Both protocols start with a status byte and a string. For
 * 3164417, a status other than 1 turns the string into a red kind-1 failure message, and status 1
 * is followed by a full message. For 3166209 the string is skipped and failures are dropped
 * silently. One eagerly created instance is shared through getInstance.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.battle.state.GameManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class ChatPacketHandler extends PacketHandler
{
	private static ChatPacketHandler instance = new ChatPacketHandler();

	private ChatPacketHandler(){}

	public static ChatPacketHandler getInstance()
	{
		return instance;
	}

	private static void readChatMessage(DataInputStream his) throws IOException
	{
			ChatMessage chatMessage = new ChatMessage();
			// Fields are read in wire order: kind byte, int id, channel byte, short font size,
			// style byte, then sender name and body as UTF strings. Reordering these reads
			// desynchronises the stream.
			chatMessage.setKind(his.readByte());
			chatMessage.setId(his.readInt());
			chatMessage.setChannel(his.readByte());
			chatMessage.setFontSize(his.readShort());
			chatMessage.setStyle(his.readByte());
			chatMessage.setSenderName(his.readUTF());
			chatMessage.setBody(his.readUTF());
			// For kind 4, the reply id and prefix are set to the local player's own unit id and
			// name.
			if (chatMessage.getKind() == 4)
			{
				chatMessage.setReplyId(GameManager.getInstance().getPlayerStats().getPlayer()
						.getUnitId());
				chatMessage.setPrefix(GameManager.getInstance().getPlayerStats().getPlayer()
						.getUnitName());
			}
			ChatLog.getInstance().addMessage(chatMessage);
			// isOpen only checks that a window exists. The log always records the message,
			// and an open window also shows it. Calling getInstance without this check would
			// create the window.
			if (ChatWindow.isOpen())
			{
				ChatWindow.getInstance().refreshMessage(chatMessage);
			}
	}

	@Override
	public final void parse(DataInputStream his)
	{
		if (this.protocolId == 3164417)
		{
			try
			{
				ChatMessage chatMessage;
				// The status byte is read signed and widened to short.
				short s = his.readByte();
				String s1 = his.readUTF();
				if (s != 1) {
					chatMessage = new ChatMessage();
					// Kind 1 makes refreshMessage add the failure to the tab with id 1 as well as
					// the combined tab.
					chatMessage.setKind((byte) 1);
					chatMessage.setBody("<c=0xFF0000>消息发送失败："
							+ s1 + "</c>");
					ChatLog.getInstance().addMessage(chatMessage);
					if (ChatWindow.isOpen())
					{
						ChatWindow.getInstance().refreshMessage(chatMessage);
					}
				}
				else {
					readChatMessage(his);
				}
			} catch (IOException ioexception) {
				// If the stream is too short, the error is printed and the message is dropped.
				ioexception.printStackTrace();
			}
		}
		else if (this.protocolId == 3166209)
		{
			try
			{
				short s = his.readByte();
				// The string is read and discarded only to move the stream past it.
				his.readUTF();
				if (s == 1)
				{
					readChatMessage(his);
				}
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}
		}
	}
}
