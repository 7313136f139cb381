/*
 * Listener that FloatButtonCreator hands to createFloatButton. It only logs each status code
 * together with its data, which it casts to String.
 */
package com.ralbero.session.uc;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

final class FloatButtonCallback
  implements UCCallbackListener
{
  final FloatButtonCreator creator;

  FloatButtonCallback(FloatButtonCreator paramFloatButtonCreator)
  {
    this.creator = paramFloatButtonCreator;
  }
  
  @Override
  public final void callback(int paramInt, Object paramObject) {
	
   Log.d("SelectServerActivity`floatButton Callback", "statusCode == "
    + paramInt + "  data == " + (String) paramObject);

  }
}
