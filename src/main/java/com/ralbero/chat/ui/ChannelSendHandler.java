/*
 * Checks the channel input and sends it as packet 12361 for the current channel. Empty text, or
 * text over 25 characters after trimming, only shows a red floating warning.
 */
package com.ralbero.chat.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChannelSendHandler implements ActionButtonHandler {

	@Override
	public final void onAction(ActionButton button) {
		if (this.owner.inputField.getText().trim().length() == 0) {
			(new FloatingText("请输入聊天内容!", 16711680, 0)).start();
		} else if (this.owner.inputField.getText().trim().length() > 25) {
			(new FloatingText("字数不能超过25。", 16711680, 0)).start();
		} else {
			// Payload order is channel byte, then an int written as 0 in the slot where
			// PrivateSendHandler writes its target id, then the text.
			Packet packet = Packet.create(12361);

			// the combined channel (7) is sent as the world channel (2)
			if (this.owner.channelType == 7) {
				packet.getTrailer().writeByte(2);
			} else {
				packet.getTrailer().writeByte(this.owner.channelType);
			}
			packet.getTrailer().writeInt(0);
			// Sends the untrimmed text, even though the length checks used the trimmed one.
			packet.getTrailer().writeUTF(this.owner.inputField.getText());
			packet.send();
			// Clears the field only after a send, so rejected text stays in place for editing.
			this.owner.inputField.setTextSilently("");
		}
	}

	ChannelSendHandler(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
