/*
 * Mirrors a check box onto the owner UpgradePanel's restrictToMaterials flag and plays sound 1007
 * on every change. EnhanceClickListener reads that flag to decide which slots may be used.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.CheckListener;

final class AutoFlagListener implements CheckListener {
	final UpgradePanel owner;

	AutoFlagListener(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void onCheckedChanged(boolean checked) {
		SoundBank.getInstance().play(1007);
		if (checked) {
			owner.restrictToMaterials = true;
		} else {
			owner.restrictToMaterials = false;
		}
	}
}
