/*
 * Advances the picker one page on a press, only while the next index stays within the last group
 * index; with 4 groups, a press at index 3 does nothing.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

import java.util.Vector;

final class RightArrowClickListener implements ActionButtonHandler {
	final WorldActivity outer;

	RightArrowClickListener(WorldActivity paramWorldActivity,
			ItemPicker paramItemPicker, Vector paramVector) {
		outer = paramWorldActivity;
		listPanel = paramItemPicker;
		entries = paramVector;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		if (listPanel.getSelectedIndex() + 1 <= entries.size() - 1) {
			listPanel.setSelectedIndex((byte) (listPanel.getSelectedIndex() + 1));
		}
	}

	private final ItemPicker listPanel;
	private final Vector entries;
}
