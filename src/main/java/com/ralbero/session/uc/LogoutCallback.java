/*
 * Listener that every init retry registers with setLogoutNotifyListener, reacting to SDK logout
 * notices by code. Code -10 runs the connectivity check and initSDK retry shared with
 * InitCallback, and -11 opens LOGIN_WINDOW. Code 0 removes the floating button and opens
 * LOGIN_WINDOW, and -2 logs out through UcGameSdk.performLogout. Other codes are only logged.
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

final class LogoutCallback
implements UCCallbackListener
{
private final LoginListener loginListener;
final UcGameSdk owner;

LogoutCallback(UcGameSdk paramUcSdk, LoginListener paramLogin)
{
this.owner = paramUcSdk;
this.loginListener = paramLogin;
}

@Override
public final void callback(int paramInt, Object paramObject)
{
Log.e("UCGameSDK", "游戏接收到用户退出通知。" + (String)paramObject + paramInt);

if (paramInt == -10)
{
    UcGameSdk sdk = this.owner;
    boolean initing = false;

    // Both flags must be false before connectivity is checked. If either is set, initing stays
    // false and the -10 notice causes nothing further.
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
	if (initing) {
	  try {
		// Registers a new LogoutCallback that carries the same LoginListener, before initSDK runs.
		UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutCallback(sdk, this.loginListener));
	  } catch (UCCallbackListenerNullException e) {
		// If registration throws, LOGIN_WINDOW is opened, and initSDK is still attempted below.
		ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
      e.printStackTrace();
	  }
    
    try {
      // initializing is true only while initSDK is being called. finally clears it even if an
      // exception was caught.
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

// These are separate ifs on distinct codes, so at most one branch runs for each notice.
if (paramInt == -11) {
	ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
}

// Unlike -2, code 0 neither calls the SDK logout nor the listener's onLogout. It only queues
// removal of the button and shows the login screen.
if (paramInt == 0)
{
Activity localActivity = this.owner.activity;
localActivity.runOnUiThread(new FloatButtonDestroyer(this.owner, localActivity));
ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
}

// performLogout calls the SDK logout and then the listener's onLogout. If logout throws a
// listener-null exception, onLogout is skipped.
if (paramInt == -2)
UcGameSdk.performLogout(this.loginListener);
}
}
