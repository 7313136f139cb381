/*
 * Starts the SDK login through ScreenManager. It passes a listener that reloads on logout and a
 * callback that sends the login request on success.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.session.LoginListener;
import com.ralbero.session.ScreenManager;

public final class UserInfoLoader {
    private String infoPath = "/xy/user.info";
    LoginListener listener = new UserInfoLoadListener(this);

    public final void load() {
        ScreenManager.getInstance().getSdkListener().login(this.listener, new UserInfoLoadCallback(this));
    }
}
