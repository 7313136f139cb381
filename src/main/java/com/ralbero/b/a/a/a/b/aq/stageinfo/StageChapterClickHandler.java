/*
 * Handles a pick in the chapter list, using the BattleStage stored as the picked item's user data.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.autofight.BattleStage;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

final class StageChapterClickHandler implements CommandHandler {
    StageChapterClickHandler(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void onItemSelected(ItemPicker listWidget, int index, Container itemWidget) {
        BattleStage chapter = (BattleStage) itemWidget.getUserData();
        // When the chapter reports enabled and is not the first item, the list scrolls back one
        // entry and a red floating text with the chapter's icon name appears. For example, picking
        // index 3 scrolls to 2, and index 0 always takes the else branch.
        if (chapter.isEnabled() && index > 0) {
            listWidget.scrollToItem((byte) (index - 1));
            new FloatingText(new StringBuilder(String.valueOf(chapter.getIconName())).append(" \u5c1a\u672a\u6fc0\u6d3b!").toString(), 0xff0000, 0).show();
        } else {
            this.owner.selectedStage = chapter;
            // Otherwise the chapter becomes the owner's selectedStage, and its index is recorded
            // as current in StageDataCache.
            StageDataCache.getInstance().setCurrentStage(this.owner.selectedStage.getIndex());
        }
    }

    private final StageWindow owner;
}
