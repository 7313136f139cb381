/*
 * Button handler that refreshes guild views and closes its screen. It clears the current guild's
 * resource items when that chain of objects exists. It then rebuilds the matrix panel if it is
 * open, and finally dismisses the screen that owns the pressed button.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class TongRefreshHandler implements ActionButtonHandler {

	final TongPanel panel;

	TongRefreshHandler(TongPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAction(ActionButton button) {
        // Each link is checked in turn so a missing instance, guild or resource list skips the
        // clear instead of throwing.
        if (GuildData.hasInstance() && GuildData.getInstance().getMyGuild() != null && GuildData.getInstance().getMyGuild().getResources() != null) {
            GuildData.getInstance().getMyGuild().getResources().clearItems();
        }

        // The rebuild runs only while the panel is open, so a closed panel is not created by this
        // press.
        if (MatrixPanel.isOpen()) {
            MatrixPanel.getInstance().rebuildContent();
        }

        ((AnimatedScreen) button.getManager()).dismiss();
    }
}
