/*
 * Handles the confirm button of the storage-choice dialog: it saves the chosen storage, closes the
 * dialog, and either moves resources on a background thread before updating or schedules a delayed
 * update straight away.
 */
package com.ralbero.treasure.share;

import com.ralbero.config.AppConfig;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.update.UpdateManager;

final class ConfirmListener implements ActionButtonHandler {
    final UpdateScreen owner;
    private final Container dialog;

    ConfirmListener(UpdateScreen owner, Container dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onAction(ActionButton button) {
        SessionManager session = SessionManager.getInstance();
        session.saveDeskKey(this.owner.selectedStorage);
        this.owner.getContentArea().removeChild(this.dialog);
        int initialStorage = this.owner.initialStorage;
        int selectedStorage = this.owner.selectedStorage;
        // Moving is needed only when a storage directory already existed and the user picked the
        // other one; e.g. initial 1 and selected 0 starts the copy thread.
        boolean needsMoving = initialStorage != -1 && initialStorage != selectedStorage;
        if (needsMoving) {
            new Thread(new UpdateRunnable(session)).start();
        } else {
            UpdateManager.getInstance().startUpdateDelayed(
                    AppConfig.serverUrl, session.callback);
        }
        if (needsMoving) {
            this.owner.messageLabel.setText("正在移动资源，请稍候...");
        }
    }
}
