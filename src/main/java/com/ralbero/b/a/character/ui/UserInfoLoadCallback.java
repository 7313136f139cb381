/*
 * Success callback for the SDK login started by UserInfoLoader. It shows the loading overlay and
 * runs a LoginRequestTask for the same loader on a new thread, which keeps the callback thread
 * free.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.session.SuccessCallback;

final class UserInfoLoadCallback implements SuccessCallback {
    final UserInfoLoader owner;

    UserInfoLoadCallback(UserInfoLoader userInfoLoader) {
        this.owner = userInfoLoader;
    }

    @Override
    public final void onSuccess() {
        UserInfoLoader userInfoLoader = this.owner;
        OverlayManager.showLoadingDialog();
        new Thread(new LoginRequestTask(userInfoLoader)).start();
    }
}
