/*
 * Paints one message bubble: a background texture from the expiring cache drawn at the cell's
 * size, then the message text in the size-22 font.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ChatBubbleRenderer implements ItemPainter {

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height,
			boolean isSelected, Container source) {
		ChatMessage chatMessage = (ChatMessage) source.getUserData();
		g.drawImage(ExpiringCache.getInstance().getTexture((byte) 47, width,
				height, "/quiimgs/message.9.png"), x, y, width, height, false);

		// Saves the current font and restores it afterwards, so the size-22 switch does not carry
		// into later painting.
		Font font = g.getFont();

		g.setFont(GameResources.fontSize22);
		// The text is inset 5 pixels left and 8 from the top, and wraps within the cell width
		// minus 10, leaving 5 pixels on each side.
		chatMessage.render(g, x + 5, y + 8, width - 10);
		g.setFont(font);
	}

	ChatBubbleRenderer(ChatMessageList list) {
		super();
		this.owner = list;
	}

	private final ChatMessageList owner;
}
