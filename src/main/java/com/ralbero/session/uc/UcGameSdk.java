/*
 * GameSdk implementation backed by UCGameSDK. showLogin and login post RetryLoginRunnable and
 * LoginStarter to the UI thread. The package-private sdkReady, initializing and sessionId fields
 * are the state that those runnables and the UC callbacks read and write. exit uses the SDK exit
 * flow once init has succeeded and the inherited confirmation dialog otherwise. logout and
 * LogoutCallback's -2 branch both go through performLogout.
 */
package com.ralbero.session.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.ralbero.session.LoginListener;
import com.ralbero.session.RoleInfo;
import com.ralbero.session.SuccessCallback;
import com.ralbero.session.dialog.ExitDialogAdapter;

import org.json.JSONObject;

public final class UcGameSdk extends ExitDialogAdapter {
	private UCCallbackListener paymentCallback = new PaymentCallback(this);
	/**
	 * Set true only by InitCallback on code 0, and cleared there on code -100. exit uses it to
	 * choose between the SDK exit flow and the dialog.
	 */
	boolean sdkReady;
	boolean initializing;
	private String userName = "";
	/**
	 * Empty until LoginCallback stores the SDK session on success. LoginCallback compares it with
	 * the empty string on code -600.
	 */
	String sessionId = "";
	private float amount = 0.0F;

	public UcGameSdk(Activity activity) {
		super(activity);
		this.sdkReady = false;
		this.initializing = false;
	}

	@Override
	public final String getSessionId() {
		return this.sessionId;
	}
	
	@Override
	public final void showLogin(LoginListener l) {
		this.activity.runOnUiThread(new RetryLoginRunnable(this, l));
	}

	@Override
	public final void login(LoginListener l, SuccessCallback s) {
		// Both values are reset before the login is queued, so getSessionId returns an empty
		// string until the new login succeeds.
		this.userName = "";
		this.sessionId = "";
		this.activity.runOnUiThread(new LoginStarter(this, this.activity, s, l));
	}

	@Override
	public final void submitRoleInfo(RoleInfo r) {
		// Any exception, including one from a null role, is caught and dropped, so a failed
		// submission shows only as a missing success log line.
		try {
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put("roleId", String.valueOf(r.getRoleId()));
			localJSONObject.put("roleName", r.getRoleName());
			localJSONObject.put("roleLevel", String.valueOf(r.getRoleLevel()));
			localJSONObject.put("zoneId", r.getZoneId());
			// zoneId is put as a number, while roleId and roleLevel are sent as strings, so level
			// 15 is sent as "15". A null zone name becomes an empty string.
			localJSONObject.put("zoneName", r.getZoneName()==null?"":r.getZoneName());

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", localJSONObject);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception localException) {
		}
	}

	@Override
	public final String getUserName() {
		return this.userName;
	}

	@Override
	public final void logout(LoginListener l) {
		performLogout(l);
	}

	@Override
	public final void exit() {
		if (this.sdkReady)
			UCGameSDK.defaultSDK().exitSDK(this.activity, new ExitSdkCallback(this));
		else
			super.exit();
	}

	static void performLogout(LoginListener loginListener) {
		try {
			Log.e("UCGameSDK", "退出登录");
			UCGameSDK.defaultSDK().logout();
			loginListener.onLogout();
		} catch (UCCallbackListenerNullException localUCCallbackListenerNullException) {
		}
	}
	
}
