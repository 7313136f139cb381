/*
 * Drives UcGameSdk inside a Robolectric activity in two tests. The first installs it as
 * ScreenManager's SDK listener, shows login through that listener, logs in with a completion
 * callback and logs out, counting the LoginListener calls. The second calls exit with no prior
 * showLogin and checks the confirmation AlertDialog that appears.
 */
package com.ralbero.session.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralbero.session.LoginListener;
import com.ralbero.session.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The UC game SDK's init, login, logout and exit as MainActivity and GameBootstrap join them, with
 * the SDK stand-in behind UCGameSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class UcGameSdkTest {
	/**
	 * Call counts kept by the listener below: slot 0 counts onLoginSuccess and slot 1 counts
	 * onLogout. JUnit builds a fresh test instance for each test method, so both counts start at
	 * zero.
	 */
	private final int[] told = new int[2];
	private final LoginListener listener = new LoginListener() {
		@Override
		public void onLoginSuccess() {
			told[0]++;
		}

		@Override
		public void onLogout() {
			told[1]++;
		}
	};

	@Test
	public void initThenLoginStoresTheSessionAndLogoutTellsTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UcGameSdk sdk = new UcGameSdk(activity);
		ScreenManager.getInstance().setSdkListener(sdk);

		// Reaching showLogin through ScreenManager's getter checks that the sdk set just above is
		// what callers get back.
		ScreenManager.getInstance().getSdkListener().showLogin(listener);
		assertEquals("a successful init reports onLoginSuccess", 1, told[0]);

		final boolean[] loggedIn = new boolean[1];
		// The one-element array lets the lambda record the call, since a lambda can only capture
		// effectively final locals. The check right after login shows the callback had already run
		// by the time login returned.
		sdk.login(listener, () -> loggedIn[0] = true);
		assertTrue(loggedIn[0]);
		assertEquals("sid-0-guest", sdk.getSessionId());

		sdk.logout(listener);
		assertEquals(1, told[1]);
	}

	@Test
	public void exitAsksWithThePlainDialogUntilTheSdkIsReady() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No showLogin call comes first here, so exit runs on an SDK that was never initialised.
		new UcGameSdk(activity).exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定退出本游戏？", ((ShadowAlertDialog) org.robolectric.Shadows.shadowOf(dialog)).getMessage());
	}
}
