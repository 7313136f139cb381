/*
 * Button handler that calls start() on the TeamPanel singleton for every click, without looking at
 * the button or the owning screen.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class InviteClickListener implements ActionButtonHandler
{
    final TeamRoomScreen owner;
    
    InviteClickListener(final TeamRoomScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        TeamPanel.getInstance().start();
    }
}
