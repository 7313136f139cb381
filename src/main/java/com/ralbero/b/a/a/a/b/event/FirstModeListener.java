package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.CheckBox;
import com.ralbero.ui.CheckListener;

/**
 * Personal toggle: checking it sets filterActive, rebuilds the records and unchecks the other box.
 * Unchecking it rechecks the other box when that box's isChecked() is false.
 */
final class FirstModeListener implements CheckListener {
	final CampBattlePanel owner;
	private final CheckBox toggleView;

	FirstModeListener(CampBattlePanel owner, CheckBox toggleView) {
		this.owner = owner;
		this.toggleView = toggleView;
	}

	@Override
	public final void onCheckedChanged(boolean checked) {
		boolean fallback = true;
		if (checked) {
			this.owner.filterActive = checked;
			this.owner.refreshRecordList();
			CheckBox other = this.toggleView;
			if (checked) {
				checked = false;
			} else {
				checked = true;
			}

			other.setChecked(checked);
		} else if (!this.toggleView.isChecked()) {
			this.toggleView.setChecked(fallback);
		}
	}
}
