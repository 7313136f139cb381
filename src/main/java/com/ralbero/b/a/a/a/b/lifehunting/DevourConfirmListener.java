package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DevourConfirmListener implements ActionButtonHandler {
	final DevourDialog dialog;

	DevourConfirmListener(DevourDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAction(ActionButton source) {
		// Trailer layout: owner location byte, owner slot short, a long (0 in mode 1, otherwise
		// sessionId), an int count, then slot short and location byte for each candidate left out of
		// the selection.
		Packet packet = Packet.create(12400);
		packet.getTrailer().writeByte(dialog.owner.getLocation());
		packet.getTrailer().writeShort(dialog.owner.getSlot());
		if (dialog.mode == 1) {
			packet.getTrailer().writeLong(0L);
		} else {
			packet.getTrailer().writeLong(dialog.sessionId);
		}
		packet.getTrailer().writeInt(
				dialog.candidates.size() - dialog.selected.size());
		// only the candidates that were not selected are written
		for (int i = 0; i < dialog.candidates.size(); ++i) {
			boolean isWrite = true;
			for (int j = 0; j < dialog.selected.size(); ++j) {
				// Here candidates are matched to the selection by timestamp, not by reference as
				// in the other listeners.
				if (((HunterBeast) dialog.candidates.get(i))
						.getTimestamp() == ((HunterBeast) dialog.selected
						.get(j)).getTimestamp()) {
					isWrite = false;
				}
			}
			if (isWrite) {
				packet.getTrailer().writeShort(
						((HunterBeast) dialog.candidates.get(i))
								.getSlot());
				packet.getTrailer().writeByte(
						((HunterBeast) dialog.candidates.get(i))
								.getLocation());
			}
		}
		// The body repeats sessionId and mode, whatever mode is.
		packet.getBody().writeLong(dialog.sessionId);
		packet.getBody().writeByte(dialog.mode);
		packet.send();

		for (int i = 0; i < dialog.candidates.size(); ++i) {
			if (dialog.candidates.get(i) != null
					&& !((HunterBeast) dialog.candidates.get(i))
							.isLocked2()) {
				// Steps back one so the element shifted into index i is checked too.
				dialog.candidates.remove(i);
				--i;
			}
		}
		dialog.dismiss();
	}
}
