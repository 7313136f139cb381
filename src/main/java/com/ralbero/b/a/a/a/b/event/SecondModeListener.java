package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.CheckBox;
import com.ralbero.ui.CheckListener;

/**
 * All-reports toggle: checking it clears filterActive, rebuilds the records and unchecks the other
 * box. Unchecking it rechecks the other box when that box's isChecked() is false.
 */
final class SecondModeListener implements CheckListener {
	final CampBattlePanel owner;
	private final CheckBox toggleView;

	SecondModeListener(CampBattlePanel owner, CheckBox toggleView) {
		this.owner = owner;
		this.toggleView = toggleView;
	}

	@Override
	public final void onCheckedChanged(boolean checked) {
		if (checked) {
			this.owner.filterActive = !checked;
			this.owner.refreshRecordList();
			CheckBox other = this.toggleView;
			if (checked) {
				checked = false;
			} else {
				checked = true;
			}

			other.setChecked(checked);
		} else if (!this.toggleView.isChecked()) {
			this.toggleView.setChecked(true);
		}

	}
}
