package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SourceSelectAction implements ActionButtonHandler {

	final AdvancePanel panel;
	/**
	 * 列表序号
	 */
	private final byte sourceIndex;

	SourceSelectAction(final AdvancePanel advance, final byte sourceIndex) {
		this.panel = advance;
		this.sourceIndex = sourceIndex;
	}

	@Override
	public final void onAction(final ActionButton sender) {
		SoundBank.getInstance().play(1007);
		UpgradeTrack track = TrackManager.getInstance().getTrack(this.sourceIndex);
		// With no track, only the sound plays.
		if (track != null) {
			// 射出效果
			MoveEffect eff = new MoveEffect();
			int pX = sender.getScreenX() + sender.getWidth() / 2;
			int pY = sender.getScreenY() + sender.getHeight() / 2;
			// The effect flies from the button centre to dialogX, dialogY. The start point is kept
			// in originX and originY for getOriginX and getOriginY.
			eff.setPosition(pX, pY, this.panel.dialogX, this.panel.dialogY);
			eff.setRadius(80);
			this.panel.originX = pX;
			this.panel.originY = pY;
			eff.setListener(new SelectItemHandler(this.panel, track));
			eff.start();
		}
	}
}
