/*
 * LoginListener created with a GameBootstrap; a successful login starts the SplashScreen
 * singleton, and logout is ignored.
 */
package com.ralbero.xjourney.startup;

import com.ralbero.session.LoginListener;
import com.ralbero.session.uc.SplashScreen;

final class LoginWindowListener implements LoginListener {
	final GameBootstrap activity;
	
	LoginWindowListener(GameBootstrap activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSuccess() {
        SplashScreen.getInstance().start();
	}

	@Override
	public final void onLogout() {
	}
}
