/*
 * Callback that receives an ActionButton to react to a scene action.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButton;

public abstract interface SceneListener {
	public abstract void handleScene(ActionButton paramButton);
}
