package com.ralbero.compound;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Handles the primary compound action button: sends a compose
 * request to the server or shows a wait message if the data isn't loaded yet.
 */
final class CompoundActionHandler implements ActionButtonHandler {

	final CompoundWindow owner;

	CompoundActionHandler(CompoundWindow window) {
		owner = window;
	}

	@Override
	public final void onAction(ActionButton button) {
		// Without a target there is nothing to send, so a wait message is shown instead.
		if (CompoundManager.getInstance().getState().getTarget() == null) {
			new FloatingText("\u6b63\u5728\u8bfb\u53d6\u6570\u636e,\u8bf7\u7a0d\u5019!",
				0xff0000, 0).start();
		}
		else if (owner.targetId > 0) {
			Packet pkt;
			pkt = Packet.create(12614);
			// The level goes in the trailer. The body carries the target's duration, name, icon id
			// and quality, in that order.
			pkt.getTrailer().writeShort(CompoundManager.getInstance().getState().getLevel());
			pkt.getBody().writeInt(CompoundManager.getInstance().getState().getTarget().getDuration());
			pkt.getBody().write(CompoundManager.getInstance().getState().getTarget().getName());
			pkt.getBody().writeInt(CompoundManager.getInstance().getState().getTarget().getIconId());
			pkt.getBody().write(CompoundManager.getInstance().getState().getTarget().getQuality());
			pkt.send();
		}
		else if (owner.sourceId > 0) {
			Packet pkt;
			pkt = Packet.create(12889);
			// Same body as the request above, but the trailer carries sourceId instead of the
			// level.
			pkt.getTrailer().writeInt(owner.sourceId);
			pkt.getBody().writeInt(CompoundManager.getInstance().getState().getTarget().getDuration());
			pkt.getBody().write(CompoundManager.getInstance().getState().getTarget().getName());
			pkt.getBody().writeInt(CompoundManager.getInstance().getState().getTarget().getIconId());
			pkt.getBody().write(CompoundManager.getInstance().getState().getTarget().getQuality());
			pkt.send();
		}
	}
}
