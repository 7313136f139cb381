package com.ralbero.chat.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Clicking the head plays a sound and opens private chat with the message's id and sender name.
 * getInstance creates the window if it is closed.
 */
final class ChatEntryClickHandler implements ActionButtonHandler {

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1003);

		ChatMessage chatMessage = (ChatMessage) button.getUserData();
		ChatWindow.getInstance().setPrivateTarget(
				chatMessage.getId(), chatMessage.getSenderName());
	}

	ChatEntryClickHandler(ChatMessageList list) {
		super();
		this.owner = list;
	}

	private final ChatMessageList owner;
}
