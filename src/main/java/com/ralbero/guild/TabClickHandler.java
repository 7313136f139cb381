/*
 * Selects an attribute entry when its slot flags[index + 1] is clear. It clears the first set slot
 * in the flags array, sets currentTab to level and selectedItem to the button's user data, then
 * calls showItemDetail. Clicking an entry that is already selected does nothing.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TabClickHandler implements ActionButtonHandler {
    final GuildBuildingScreen screen;
    private final int index;
    private final int level;
    private final boolean[] flags;
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        if (!this.flags[this.index + 1]) {
            // clear the previously selected entry
            for (int i = 0; i < this.flags.length; ++i) {
                // Only the first set slot is cleared before the break, so this relies on at most
                // one slot being set at a time.
                if (this.flags[i]) {
                    this.flags[i] = false;
                    break;
                }
            }
            // index + 1 must be within flags. TabContentRenderer reads that same slot to choose
            // its background.
            this.screen.currentTab = this.level;
            this.flags[this.index + 1] = true;
            // The button's user data is cast to GuildAttribute and stored before showItemDetail
            // runs.
            this.screen.selectedItem = (GuildAttribute)actionButton.getUserData();
            this.screen.showItemDetail();
        }
    }
    
    TabClickHandler(final GuildBuildingScreen screen, final boolean[] flags, final int index, final int level) {
        this.screen = screen;
        this.index = index;
        this.flags = flags;
        this.level = level;
    }
}
