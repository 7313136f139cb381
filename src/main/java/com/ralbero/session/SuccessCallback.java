/*
 * Single no-argument notification that UcGameSdk's login flow fires once a login has succeeded.
 */
package com.ralbero.session;

public abstract interface SuccessCallback
{
  public abstract void onSuccess();
}
