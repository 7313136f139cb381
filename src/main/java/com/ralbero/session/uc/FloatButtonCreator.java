/*
 * Runnable that LoginCallback posts to the UI thread after a successful login, to create the UC
 * floating button for the activity. It is posted before FloatButtonShower, so on the UI thread the
 * button is created before it is shown.
 */
package com.ralbero.session.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonCreator
  implements Runnable
{
  private final Activity activity;
  final UcGameSdk owner;

  FloatButtonCreator(UcGameSdk paramUcSdk, Activity paramActivity)
  {
    this.owner = paramUcSdk;
    this.activity = paramActivity;
  }

  @Override
  public final void run()
  {
	  // Both SDK exceptions are only printed, so if creation fails the game continues without the
	  // button.
	  try
	  {
		  UCGameSDK.defaultSDK().createFloatButton(this.activity, new FloatButtonCallback(this));
	  }
	  catch (UCCallbackListenerNullException e)
	  {
		  e.printStackTrace();
	  } catch (UCFloatButtonCreateException e) {
		e.printStackTrace();
	  }
  }
}
