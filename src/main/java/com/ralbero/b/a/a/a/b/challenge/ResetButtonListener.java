/*
 * Button handler that re-enables resetting on the screen, releases the manager's level panels,
 * disables its own button and sends packet 12598, the same request autoClaim sends.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetButtonListener implements ActionButtonHandler {
    final EmpowermentTrialScreen instance;
    private final ActionButton resetWindow;
    ResetButtonListener(final EmpowermentTrialScreen instance, final ActionButton resetWindow){
        this.instance = instance;
        this.resetWindow = resetWindow;
    }
    @Override
    public final void onAction(final ActionButton actionButton) {
        // canReset must be true again, or autoClaim will not send its request.
        instance.canReset = true;
        EmpowermentManager.getInstance().releaseScreens();
        // resetWindow is the button this handler was built for, now disabled.
        resetWindow.setDisabled(true);
        Packet.create(12598).send();
    }
    
}
