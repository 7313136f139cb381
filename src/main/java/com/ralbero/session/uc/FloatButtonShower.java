/*
 * Runnable that LoginCallback posts right after FloatButtonCreator, to show the floating button on
 * the UI thread. If the SDK throws a listener-null exception, it is only printed and the button
 * stays hidden.
 */
package com.ralbero.session.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonShower
  implements Runnable
{
  private final Activity activity;
  final UcGameSdk owner;

  FloatButtonShower(UcGameSdk paramUcSdk, Activity paramActivity)
  {
    this.owner = paramUcSdk;
    this.activity = paramActivity;
  }

  @Override
  public final void run()
  {
	  try
	  {
	    UCGameSDK.defaultSDK().showFloatButton(this.activity, 100.0D, 50.0D, true);
	  }
	  catch (UCCallbackListenerNullException e)
	  {
		  e.printStackTrace();
	  }
  }
}
