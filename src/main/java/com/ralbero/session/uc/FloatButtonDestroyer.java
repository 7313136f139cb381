/*
 * Runnable that removes the UC floating button from the activity. ExitSdkCallback posts it to the
 * UI thread on code -702, and LogoutCallback posts it on code 0.
 */
package com.ralbero.session.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonDestroyer
  implements Runnable
{
  private final Activity activity;
  final UcGameSdk owner;

  FloatButtonDestroyer(UcGameSdk paramUcSdk, Activity paramActivity)
  {
    this.owner = paramUcSdk;
    this.activity = paramActivity;
  }

  @Override
  public final void run()
  {
    UCGameSDK.defaultSDK().destoryFloatButton(this.activity);
  }
}
