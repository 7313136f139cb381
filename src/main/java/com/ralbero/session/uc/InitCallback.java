/*
 * Listener for initSDK results. Code 0 marks the owning UcGameSdk as ready and calls the
 * LoginListener's onLoginSuccess. Code -100 runs the shared retry routine, but only while no
 * initialization is running and the SDK is not ready. That routine checks connectivity and shows a
 * settings/quit dialog when offline. When online, it registers a LogoutCallback and calls initSDK
 * again with a new InitCallback. After the routine, code -100 clears sdkReady. LoginCallback,
 * LogoutCallback and RetryLoginRunnable repeat the same routine.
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

final class InitCallback
  implements UCCallbackListener
{
  private final LoginListener loginListener;
  final UcGameSdk owner;

  InitCallback(UcGameSdk paramUcSdk, LoginListener paramLogin)
  {
    this.owner = paramUcSdk;
    this.loginListener = paramLogin;
  }

  @Override
  public final void callback(int eventType, Object paramObject)
  {
	Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + (String)paramObject + ",code:" + eventType + ",debug:" + GameConfig.debugMode + "\n");

    switch (eventType)
    {
    // This is how readiness reaches the caller of showLogin, because RetryLoginRunnable starts the
    // init with that caller's LoginListener.
    case 0:
      this.owner.sdkReady = true;
      this.loginListener.onLoginSuccess();
      break;
    case -100:
      UcGameSdk sdk = this.owner;
      boolean initing = false;

      // The two nested ifs both require their flag to be false. If either flag is set, initing
      // stays false, and neither the dialog nor a retry happens.
      if (!sdk.initializing)
      if (!sdk.sdkReady)
      {
        Activity activity = sdk.activity;
        ConnectivityManager localConnectivityManager = (ConnectivityManager)sdk.getContext().getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        // The device counts as online only when an active network exists and its state is
        // CONNECTED. A null NetworkInfo counts as offline.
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
	  // When offline, the dialog is the only action taken. Settings opens the system settings and
	  // Quit ends the process; neither button retries the init.
	  if (initing) {
	    try {
		  UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutCallback(sdk, this.loginListener));
	  } catch (UCCallbackListenerNullException e) {
		ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
	    e.printStackTrace();
	  }
      

	  try {
        // initializing is true only while this block runs, and finally resets it even if initSDK
        // throws. So only a retry entered during the initSDK call itself sees the flag set.
        sdk.initializing = true;

        GameParamInfo localGameParamInfo = new GameParamInfo();
        localGameParamInfo.setCpId(GameConfig.cpId);
        localGameParamInfo.setGameId(GameConfig.gameId);
        localGameParamInfo.setServerId(GameConfig.serverId);
        localGameParamInfo.setFeatureSwitch(new FeatureSwitch(true, false));

        UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
        UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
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
      // sdkReady is cleared after every -100 event, whether or not a retry was started.
      this.owner.sdkReady =false;
      break;
    }
  }
}
