/*
 * Handles the advance button. With no equipment selected it only shows a red floating prompt and
 * returns. Otherwise it shows the loading dialog and sends a request built from the selected
 * item's first config id and the target box centre stored in the panel.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AdvanceButtonAction implements ActionButtonHandler {

	final AdvancePanel panel;

	AdvanceButtonAction(final AdvancePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAction(final ActionButton sender) {
		SoundBank.getInstance().play(1007);
		if (this.panel.selectedItem == null) {
			new FloatingText("请选择需要进阶的装备", 0xff0000, 0).start();
			return;
		}
		OverlayManager.showLoadingDialog();
		// 发送升级协议
		Packet packet = Packet.create(12424);
		packet.getTrailer().writeLong(0L);
		packet.getTrailer().writeLong(this.panel.selectedItem.getConfig().getIds()[0]);
		// centerX and dialogOriginX are written by TargetPreviewPainter only after the target box
		// is fully drawn. Until then they keep earlier values, starting at 0.
		packet.getBody().writeInt(this.panel.centerX);
		packet.getBody().writeInt(this.panel.dialogOriginX);
		packet.send();
	}
}
