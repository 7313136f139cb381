/*
 * Sends a private message as packet 12361 with channel 4, the selected target id and the text. It
 * first requires non-empty text of at most 25 trimmed characters, at least one known target and a
 * selected id above 0; otherwise it shows a red floating warning.
 */
package com.ralbero.chat.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PrivateSendHandler implements ActionButtonHandler {

	@Override
	public final void onAction(ActionButton button) {
		if (this.owner.inputField.getText().trim().length() == 0) {
			(new FloatingText("请输入聊天内容!", 16711680, 0)).start();
		} else if (this.owner.inputField.getText().trim().length() > 25) {
			(new FloatingText("字数不能超过25。", 16711680, 0)).start();
		} else if (ChatLog.getInstance().getAnnouncements().size() == 0 || this.owner.selectedTargetId <= 0) {
			(new FloatingText("请选择需要私聊的头像，进行对话!", 16711680, 0)).start();
		} else {
			// Same packet id and layout as ChannelSendHandler, with the target id in the int slot
			// that it fills with 0.
			Packet packet = Packet.create(12361);

			packet.getTrailer().writeByte(4);
			packet.getTrailer().writeInt(this.owner.selectedTargetId);
			packet.getTrailer().writeUTF(this.owner.inputField.getText());
			packet.send();
			// Clears the field only after a send, so rejected text stays in place for editing.
			this.owner.inputField.setTextSilently("");
		}
	}

	PrivateSendHandler(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
