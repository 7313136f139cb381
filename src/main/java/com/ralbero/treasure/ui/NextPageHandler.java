package com.ralbero.treasure.ui;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.treasure.compose.TreasureSlotWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Date;

final class NextPageHandler implements ActionButtonHandler {
  final TreasurePanel owner;
  
  NextPageHandler(TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void onAction(ActionButton button) {
    // Closes any open slot window before paging.
    if (TreasureSlotWindow.isOpen())
      TreasureSlotWindow.getInstance().dismiss();
    CompoundState compoundState = CompoundState.getInstance();
    CompoundRecipe recipe
      = (CompoundRecipe) compoundState.getRecipes().get(owner.pageIndex);
    // The next layer stays locked until the player reaches the recipe's level.
    if (recipe == null
	|| recipe.getRequiredLevel()
	   <= GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
      if (owner.pageIndex > compoundState.getRecipes().size() - 1)
        owner.pageIndex = 0;
      // When unlocked, the button is disabled, the page advances by one and icons reload.
      // When locked, a dialog shows the required level as an int.
      button.setDisabled(true);
      owner.pageIndex = owner.pageIndex + 1;
      owner.loadItemIcons();
      owner.lastClickTime = new Date();
    } else
      OverlayManager.showInfoDialog("提示",
				    new StringBuilder().append("<0x=18ff00>")
				      .append(recipe.getRequiredLevel()).append
				      ("级</c>后开启下一层").toString());
  }
}
