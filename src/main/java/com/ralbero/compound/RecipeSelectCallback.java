package com.ralbero.compound;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * Hands the material to the compound window once the previous dialog
 * has reached state 4.
 */
final class RecipeSelectCallback implements WindowListener {

	final RecipeSelectHandler owner;
	private final CompoundIngredient recipe;

	RecipeSelectCallback(RecipeSelectHandler handler, CompoundIngredient recipe) {
		owner = handler;
		this.recipe = recipe;
	}

	@Override
	public final void onStateChanged(Window window, byte newState) {
		// Only state 4 hands the recipe to the window; every other state change is ignored.
		if (newState == Window.WINDOW_STATE_DISPOSED) {
			owner.owner.showIngredientSource(recipe);
		}
	}
}
