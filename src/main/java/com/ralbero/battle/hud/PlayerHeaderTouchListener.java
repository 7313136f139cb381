package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.ui.equipupgrade.UpgradeDialog;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

/**
 * Only pointer-up does anything. The two rectangles do not overlap, and touches outside both are
 * ignored.
 */
final class PlayerHeaderTouchListener implements WidgetListener {

	final PlayerHeaderPanel owner;

	PlayerHeaderTouchListener(PlayerHeaderPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onDragOver() {
	}

	@Override
	public final void onDragEnter() {
	}

	@Override
	public final void onPointerTap(int x, int y) {
	}

	@Override
	public final void onPointerDown(int pointerId, int x, int y, Widget hitTarget) {
	}

	@Override
	public final void onPointerUp(int pointerId, int x, int y, Widget hitTarget) {
		// This rectangle, right of the power digits, opens the upgrade menu; the second one, over
		// the portrait area, opens the character window. Both play sound 1007 first.
		if (x >= 278 && x <= 330 && y >= 50 && y <= 100) {
			SoundBank.getInstance().play(1007);
			new UpgradeDialog().start();
		} else if (x >= 5 && x <= 108 && y >= 27 && y <= 132) {
			SoundBank.getInstance().play(1007);
			EquipWindow.getInstance().start();
		}
	}

	@Override
	public final void onDragExit() {
	}
}
