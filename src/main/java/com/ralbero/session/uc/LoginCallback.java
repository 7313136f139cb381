/*
 * Listener for the UC login call that LoginStarter starts. On code 0 it stores the SDK session id
 * in the owning UcGameSdk, fires the SuccessCallback, closes LOGIN_WINDOW and queues creation and
 * display of the floating button. Code -600 reopens LOGIN_WINDOW when no session id is held. Code
 * -10 runs the same connectivity check and initSDK retry as InitCallback. The three tests are
 * separate ifs on distinct codes, so each event matches at most one branch.
 */
package com.ralbero.session.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.ralbero.session.LoginListener;
import com.ralbero.session.ScreenManager;
import com.ralbero.session.SuccessCallback;

final class LoginCallback
  implements UCCallbackListener
{
  private final LoginListener loginListener;
  private final SuccessCallback sdkListener;
  final LoginStarter starter;

  LoginCallback(LoginStarter starter, SuccessCallback paramSuccess, LoginListener paramLogin)
  {
    this.starter = starter;
    this.sdkListener = paramSuccess;
    this.loginListener = paramLogin;
  }

  @Override
  public final void callback(int eventType, Object paramObject)
  {
    Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + eventType + ",msg=" + (String)paramObject);

    if (eventType == 0)
    {
      // The session id is read from the SDK only here. UcGameSdk.login reset it to an empty string
      // before the login was queued.
      this.starter.owner.sessionId = UCGameSDK.defaultSDK().getSid();
      Log.e("UCGameSDK", "uc login session:" + this.starter.owner.sessionId);
      this.sdkListener.onSuccess();
      // The success callback fires before the login screen closes and before the floating button
      // is queued.
      ScreenManager.getInstance().closeScreen("LOGIN_WINDOW");
      Activity localActivity2 = this.starter.owner.activity;
      localActivity2.runOnUiThread(new FloatButtonCreator(this.starter.owner, localActivity2));
      Activity localActivity1 = this.starter.owner.activity;
      localActivity1.runOnUiThread(new FloatButtonShower(this.starter.owner, localActivity1));
    }
    // sessionId stays the empty string set by UcGameSdk.login until a success stores the SDK
    // value. So a -600 reopens the login screen only when no login has succeeded since login was
    // last called.
    if (eventType == -600 && this.starter.owner.sessionId.equals("")) {
    	ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
    }
    if (eventType == -10)
    {
      UcGameSdk sdk = this.starter.owner;
      boolean initing = false;

      // Both flags must be false for the connectivity check to run. Otherwise initing stays false,
      // and a -10 event does nothing more.
      if (!sdk.initializing)
      if (!sdk.sdkReady)
      {
        Activity activity = sdk.activity;
        ConnectivityManager localConnectivityManager = (ConnectivityManager)sdk.getContext().getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        initing = ((localNetworkInfo != null) && (localNetworkInfo.getState() == NetworkInfo.State.CONNECTED));

        if (!initing)
        {
      	AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);

          localBuilder.setMessage("网络未连接,请设置网络");
          localBuilder.setPositiveButton("设置", new SettingsClickListener(sdk, activity));
          localBuilder.setNegativeButton("退出", new ExitAppListener(sdk));
          localBuilder.show();
        }
      }
      

	  // If registering the logout listener fails, LOGIN_WINDOW is opened, and control still falls
	  // through to the initSDK attempt.
	  if (initing) {
	    try {
		  UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutCallback(sdk, this.loginListener));
	  } catch (UCCallbackListenerNullException e) {
		ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
	    e.printStackTrace();
	  }
      
      try {
	  // The flag is held true only while initSDK is being called, and finally resets it even when
	  // an exception is caught.
	  sdk.initializing = true;
      
      GameParamInfo localGameParamInfo = new GameParamInfo();
      localGameParamInfo.setCpId(GameConfig.cpId);
      localGameParamInfo.setGameId(GameConfig.gameId);
      localGameParamInfo.setServerId(GameConfig.serverId);
      localGameParamInfo.setFeatureSwitch(new FeatureSwitch(true, false));

      UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
      UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
      // The retry passes this callback's LoginListener to the new InitCallback, so that listener's
      // onLoginSuccess fires if the new init reports code 0.
      UCGameSDK.defaultSDK().initSDK(sdk.activity, UCLogLevel.DEBUG, GameConfig.debugMode, localGameParamInfo, new InitCallback(sdk, this.loginListener));
    }
    catch (UCCallbackListenerNullException e) {
  	  e.printStackTrace();
    }
    catch (Exception e) {
  	  e.printStackTrace();
    }
    finally {
    	sdk.initializing = false;
    }
	}  
      
    }
  }
}
