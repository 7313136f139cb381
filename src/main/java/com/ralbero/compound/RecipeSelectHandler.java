package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/**
 * When a material slot is clicked, hands that material to the compound
 * window, first closing the open dialog if there is one.
 */
final class RecipeSelectHandler implements ActionButtonHandler {

	final CompoundWindow owner;

	RecipeSelectHandler(CompoundWindow window) {
		owner = window;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		// The button's user data must be an Integer index into the recipe list; any other type
		// fails the cast.
		int idx = ((Integer)button.getUserData()).intValue();
		// Only the upper bound is checked, so an index at or past the end of the list does
		// nothing.
		if (idx < CompoundManager.getInstance().getState().getRecipes().size()) {
			final CompoundIngredient recipe = (CompoundIngredient)CompoundManager.getInstance().getState().getRecipes().elementAt(idx);
			// While the dialog is open, the hand-off waits for it to close. The close listener set
			// by RecipeInfoHandler is cleared first, so RecipeSelectCallback does the hand-off.
			if (ChoiceDialog.isOpen()) {
				ChoiceDialog.getInstance().setCloseListener((Window)null);
				ChoiceDialog.getInstance().setCloseListener(
					new RecipeSelectCallback(this, recipe));
				ChoiceDialog.getInstance().dismiss();
			}
			else {
				owner.showIngredientSource(recipe);
			}
		}
	}
}
