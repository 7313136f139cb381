/*
 * Stand-in for the UC game SDK (sign-in, float button, exit; the SDK itself can't be had). It shows
 * no screens of its own and answers at once, on the caller's thread:
 * - initSDK succeeds (code 0);
 * - login succeeds (code 0) once init has run, else answers -10 (not initialized); the answer is
 *   built as the SDK's SdkResponse, and the session id that getSid returns afterwards is made from
 *   the account name, taken from the system property "ucgamesdk.account" (default "guest"), and
 *   the game id given to initSDK;
 * - logout tells the logout listener 0 and clears the session (-10 before init, -11 before login);
 * - exitSDK answers -702 (the player chose to leave);
 * - the float button is only remembered, and can't be made before login.
 * It has no payment: nothing is ever paid through it.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.sdk.response.SdkResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UCGameSDK {
	private static UCGameSDK sdk;
	private boolean initialized;
	private int gameId;
	private String sid = "";
	private UCCallbackListener logoutListener;
	private UCCallbackListener floatButtonListener;
	private boolean floatButtonVisible;
	private UCOrientation orientation;
	private UCLoginFaceType loginFace;
	private JSONObject roleData;

	public static synchronized UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace) {
		this.loginFace = loginFace;
	}

	public void setLogoutNotifyListener(UCCallbackListener listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("logout listener is null");
		}
		this.logoutListener = listener;
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info, UCCallbackListener listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("init listener is null");
		}
		this.gameId = info.getGameId();
		this.initialized = true;
		listener.callback(0, "初始化成功");
	}

	public void login(Activity activity, UCCallbackListener listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("login listener is null");
		}
		SdkResponse response = loginResponse(System.getProperty("ucgamesdk.account", "guest"));
		if (!response.isSuccess()) {
			listener.callback(-10, response.getMessage());
			return;
		}
		this.sid = response.getDataObject().optString("sid");
		listener.callback(0, response.getMessage());
	}

	/**
	 * What the SDK's account server would answer to the login of this account, built locally.
	 */
	private SdkResponse loginResponse(String account) {
		if (!initialized) {
			return SdkResponse.failure(SdkResponse.CODE_NOT_INITIALIZED, "没有初始化");
		}
		try {
			JSONObject data = new JSONObject();
			data.put("sid", "sid-" + gameId + "-" + account);
			return SdkResponse.success(data, "登录成功");
		} catch (JSONException e) {
			return SdkResponse.failed(e.getMessage());
		}
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (logoutListener == null) {
			throw new UCCallbackListenerNullException("logout listener is null");
		}
		if (!initialized) {
			logoutListener.callback(-10, "没有初始化");
		} else if (sid.length() == 0) {
			logoutListener.callback(-11, "没有登录");
		} else {
			sid = "";
			logoutListener.callback(0, "退出成功");
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		if ("loginGameRole".equals(type)) {
			this.roleData = data;
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener listener) {
		listener.callback(-702, "退出");
	}

	public void createFloatButton(Activity activity, UCCallbackListener listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("float button listener is null");
		}
		if (sid.length() == 0) {
			throw new UCFloatButtonCreateException("not logged in");
		}
		this.floatButtonListener = listener;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		if (floatButtonListener == null) {
			throw new UCCallbackListenerNullException("float button not created");
		}
		this.floatButtonVisible = visible;
	}

	public void destoryFloatButton(Activity activity) {
		this.floatButtonListener = null;
		this.floatButtonVisible = false;
	}
}
