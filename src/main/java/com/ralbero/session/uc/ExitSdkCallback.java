/*
 * Result listener that UcGameSdk.exit passes to exitSDK.
 */
package com.ralbero.session.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

final class ExitSdkCallback
  implements UCCallbackListener
{
  final UcGameSdk owner;

  ExitSdkCallback(UcGameSdk paramUcSdk)
  {
    this.owner = paramUcSdk;
  }

  @Override
  public final void callback(int paramInt, Object paramObject)
  {
    // Only code -702 passes this test. For that code the listener queues removal of the floating
    // button on the UI thread and then runs exitGame; every other code is ignored.
    if (-703 != paramInt && -702 == paramInt)
    {
      Log.e("UCGameSDK", "退出SDK");
      Activity localActivity = this.owner.activity;
      localActivity.runOnUiThread(new FloatButtonDestroyer(this.owner, localActivity));
      UcGameSdk.exitGame();
    }
  }
}
