package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.widget.ScheduleManager;

/**
 * Callback wired into {@link TipWindow#dismiss()}: removes the tip from
 * the schedule manager once the closing effect has ended.
 */
final class TipDismissCallback implements TipCallback {
	final TipWindow owner;

	TipDismissCallback(TipWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ScheduleManager.getInstance().remove(owner);
	}
}
