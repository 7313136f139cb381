package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/**
 * When the result slot is clicked, hands the target item to the compound
 * window, first closing the open dialog if there is one.
 */
final class ResultSelectHandler implements ActionButtonHandler {

	final CompoundWindow owner;

	ResultSelectHandler(CompoundWindow window) {
		owner = window;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		final ItemCard item = CompoundManager.getInstance().getState().getTarget();
		// Nothing happens until the server has filled the target; the click sound still plays.
		if (item != null) {
			// Works like RecipeSelectHandler. Any close listener is cleared and
			// ResultSelectCallback passes the item on once the dialog reaches state 4.
			if (ChoiceDialog.isOpen()) {
				ChoiceDialog.getInstance().setCloseListener((Window)null);
				ChoiceDialog.getInstance().setCloseListener(
					new ResultSelectCallback(this, item));
				ChoiceDialog.getInstance().dismiss();
			}
			else {
				owner.showItemDetail(item);
			}
		}
	}
}
