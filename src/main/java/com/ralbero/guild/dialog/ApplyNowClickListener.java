/*
 * Sends a request to join the dialog's guild, then closes the dialog. The guild id goes in the
 * packet trailer and the guild name in the body.
 */
package com.ralbero.guild.dialog;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;

final class ApplyNowClickListener implements com.ralbero.ui.ActionButtonHandler {
	final ApplyGuildDialog dialog;

	ApplyNowClickListener(ApplyGuildDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAction(ActionButton button) {
		// Disabling the button first stops a second press from sending a duplicate request before
		// the dismissal takes effect.
		button.setDisabled(true);
		Packet packet = Packet.create(12678);
		packet.getTrailer().write(this.dialog.guildInfo.getGuildId());
		packet.getBody().writeString(this.dialog.guildInfo.getGuildName());
		packet.send();
		this.dialog.dismiss();
	}
}
