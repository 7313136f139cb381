/*
 * Runnable that UcGameSdk.login posts to the UI thread to start the UC login for the activity. It
 * wires the caller's SuccessCallback and LoginListener into a LoginCallback. LoginCallback reaches
 * the UcGameSdk and its activity through this runnable's owner field.
 */
package com.ralbero.session.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.ralbero.session.LoginListener;
import com.ralbero.session.SuccessCallback;

final class LoginStarter
  implements Runnable
{
  private final LoginListener loginListener;
  private final Activity activity;
  final UcGameSdk owner;
  private final SuccessCallback sdkListener;

  LoginStarter(UcGameSdk paramUcSdk, Activity paramActivity, SuccessCallback paramSuccess, LoginListener paramLogin)
  {
    this.owner = paramUcSdk;
    this.activity = paramActivity;
    this.sdkListener = paramSuccess;
    this.loginListener = paramLogin;
  }

  @Override
  public final void run()
  {
    try
    {
      LoginCallback loginCallback = new LoginCallback(this, this.sdkListener, this.loginListener);
      UCGameSDK.defaultSDK().login(this.activity, loginCallback);
    }
    catch (UCCallbackListenerNullException e) {
      e.printStackTrace();
    }
  }
}
