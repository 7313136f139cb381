/*
 * Listener for the card that flies from a source list. onDraw paints the track's card centred on
 * the effect's current position. onMove makes that track the panel's selection, restarts the
 * unlock sequence and sends a request with the track's first config id.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Renderer;

final class SelectItemHandler implements EffectListener {

	final AdvancePanel panel;
	private final UpgradeTrack track;

	SelectItemHandler(final AdvancePanel panel, final UpgradeTrack track) {
		this.panel = panel;
		this.track = track;
	}

	@Override
	@SuppressWarnings("boxing")
	public final void onMove(final Effect effect, final int pX, final int pY) {
		// 设置选中装备
		this.panel.selectedItem = this.track;
		// Resetting stage to 0 hides every material slot and the target box again, so their reveal
		// sequence starts over for the new item.
		this.panel.stage = 0;
		OverlayManager.showLoadingDialog();
		Packet packet = Packet.create(12423);
		packet.getTrailer().writeLong(this.panel.selectedItem.getConfig().getIds()[0]);
		packet.send();
	}

	@Override
	@SuppressWarnings("boxing")
	public final void onDraw(final Effect effect, final Renderer f, final int pX, final int pY) {
		// Subtracting half the icon size centres the card on the effect point.
		this.track.getConfig().drawCardScaled(f, pX - this.track.getConfig().getIconWidth() / 2, pY - this.track.getConfig().getIconHeight() / 2, false, 100);
	}

	@Override
	public final void onEnd(final Effect effect) {

	}
}
