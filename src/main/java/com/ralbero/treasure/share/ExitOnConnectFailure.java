/*
 * Button handler for the connection-failure dialog that UpdateListener.onError shows; pressing it
 * exits the application through the platform file storage.
 */
package com.ralbero.treasure.share;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExitOnConnectFailure implements ActionButtonHandler {
    final UpdateListener owner;

    ExitOnConnectFailure(UpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        DefaultPlatform.getDefault().getFileStorage().exitApp();
    }
}
