package com.ralbero.treasure.ui;

import com.ralbero.treasure.compose.TreasureSlotWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Date;

final class PreviousPageHandler implements ActionButtonHandler {
  final TreasurePanel owner;
  
  PreviousPageHandler (TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void onAction(ActionButton actionbutton) {
    // Closes any open slot window before paging; lastClickTime records each page turn.
    if (TreasureSlotWindow.isOpen())
      TreasureSlotWindow.getInstance().dismiss();
    if (owner.pageIndex == -1 || owner.pageIndex == 0) {
      CompoundState compoundState = CompoundState.getInstance();
      // -1 stands for the last layer, whose previous one is size - 2; the first layer wraps
      // round to the last.
      owner.pageIndex = compoundState.getRecipes().size() - (owner.pageIndex == -1 ? 1 : 0);
    }
    owner.pageIndex = owner.pageIndex - 1;
    owner.loadItemIcons();
    owner.lastClickTime = new Date();
  }
}
