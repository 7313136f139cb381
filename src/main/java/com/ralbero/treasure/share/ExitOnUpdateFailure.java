/*
 * Button handler for the dialog ResourceUpdater.onChunk shows when the server reports a failed
 * update; pressing it exits the application.
 */
package com.ralbero.treasure.share;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExitOnUpdateFailure implements ActionButtonHandler {
    final ResourceUpdater owner;

    ExitOnUpdateFailure(ResourceUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        DefaultPlatform.getDefault().getFileStorage().exitApp();
    }
}
