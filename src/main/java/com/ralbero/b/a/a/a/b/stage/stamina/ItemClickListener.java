/*
 * Handles a pick in the stage list. The picked Container's user data is cast to BattleStage and
 * passed with the owning screen to StageSelectScreen.showStage, and the command value is ignored.
 * Every item's user data must be a BattleStage, or the cast throws.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.autofight.BattleStage;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

final class ItemClickListener implements CommandHandler {
    final StageSelectScreen owner;

    ItemClickListener(StageSelectScreen owner) { this.owner = owner; }

    @Override
    public final void onItemSelected(ItemPicker picker, int command, Container item) {
        BattleStage stage = (BattleStage)item.getUserData();
        StageSelectScreen.showStage(owner,stage);
    }
}
