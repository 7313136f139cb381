/*
 * On click, plays a sound and opens the equipment upgrade panel for this slot's item inside
 * ChoiceDialog.
 */
package com.ralbero.compound;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.equipupgrade.EquipUpgradeWindow;

/**
 * Opens the panel for the material's item inside the dialog.
 */
final class RecipeInfoHandler implements ActionButtonHandler {

	final CompoundWindow owner;
	private final CompoundIngredient recipe;

	RecipeInfoHandler(CompoundWindow window, CompoundIngredient recipe) {
		owner = window;
		this.recipe = recipe;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		EquipUpgradeWindow panel = EquipUpgradeWindow.getInstance();
		// The panel is registered as the dialog's close listener before it opens.
		ChoiceDialog.getInstance().setCloseListener(panel);
		panel.open(ChoiceDialog.getInstance(), recipe.getItem());
	}
}
