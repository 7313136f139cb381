/*
 * Login listener for UserInfoLoader that ignores login success and restarts the load on logout. A
 * logout therefore leads straight into a new login request.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.session.LoginListener;

final class UserInfoLoadListener implements LoginListener {
    final UserInfoLoader owner;

    UserInfoLoadListener(UserInfoLoader userInfoLoader) {
        this.owner = userInfoLoader;
    }

    @Override
    public final void onLoginSuccess() {
    }

    @Override
    public final void onLogout() {
        this.owner.load();
    }
}
