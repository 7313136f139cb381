/*
 * Runnable that UcGameSdk.showLogin posts to the UI thread to start UC SDK initialization. It does
 * nothing while initializing is set or the SDK is already ready. Otherwise it checks the active
 * network and shows a settings/quit dialog when offline. When online, it registers a
 * LogoutCallback and calls initSDK with an InitCallback, whose code 0 reports back through the
 * LoginListener. InitCallback, LoginCallback and LogoutCallback run the same routine on their
 * retry codes.
 */
package com.ralbero.session.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.ralbero.session.LoginListener;
import com.ralbero.session.ScreenManager;

final class RetryLoginRunnable
  implements Runnable
{
  private final LoginListener loginListener;
  final UcGameSdk owner;

  RetryLoginRunnable(UcGameSdk paramUcSdk, LoginListener paramLogin)
  {
    this.owner = paramUcSdk;
    this.loginListener = paramLogin;
  }

  @Override
  public final void run()
  {
    UcGameSdk sdk = this.owner;
    boolean initing = false;

    if (!sdk.initializing)
    if (!sdk.sdkReady)
    {
      Activity activity = sdk.activity;
      // The application context from getContext serves only to fetch the connectivity service. The
      // dialog below is built on the Activity itself.
      ConnectivityManager localConnectivityManager = (ConnectivityManager)sdk.getContext().getSystemService("connectivity");
      NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
      initing = ((localNetworkInfo != null) && (localNetworkInfo.getState() == NetworkInfo.State.CONNECTED));

      if (!initing)
      {
    	AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);

        localBuilder.setMessage("网络未连接,请设置网络");
        localBuilder.setPositiveButton("设置", new SettingsClickListener(sdk, activity));
        localBuilder.setNegativeButton("退出", new ExitAppListener(sdk));
        // Neither dialog button retries: Settings opens the system settings and Quit exits the
        // process. Another showLogin call or retry event is needed once the network is back.
        localBuilder.show();
      }
    }              
	if (initing) {
	  try {
		UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutCallback(sdk, this.loginListener));
	  } catch (UCCallbackListenerNullException e) {
		// A failure to register the logout listener opens LOGIN_WINDOW, but initialization still
		// proceeds.
		ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
        e.printStackTrace();
	  }
      
      try {
        // The flag is set just before initSDK and cleared in finally. It is therefore true only
        // while this block runs, including when initSDK throws.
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
  }
}
