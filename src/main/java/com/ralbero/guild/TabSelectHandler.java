/*
 * When flags[0] is clear, clears the first set slot in flags, sets flags[0], stores index as
 * screen.currentTab and calls showBuildingUpgradeDetail. Once flags[0] is set, further clicks do
 * nothing until something else clears it.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TabSelectHandler implements ActionButtonHandler {
    final GuildBuildingScreen screen;
    private final int index;
    private final boolean[] flags;
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        if (!this.flags[0]) {
            // clear the previously selected entry
            for (int i = 0; i < this.flags.length; ++i) {
                if (this.flags[i]) {
                    this.flags[i] = false;
                    break;
                }
            }
            // Setting flags[0] after the loop keeps that loop from clearing it.
            this.flags[0] = true;
            this.screen.currentTab = this.index;
            this.screen.showBuildingUpgradeDetail();
        }
    }
    
    TabSelectHandler(final GuildBuildingScreen screen, final boolean[] flags, final int index) {
        this.screen = screen;
        this.index = index;
        this.flags = flags;
    }
}
