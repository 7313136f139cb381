/*
 * Callbacks that an SDK implementation fires when initialization or login succeeds and when the
 * user is logged out.
 */
package com.ralbero.session;

public abstract interface LoginListener
{
  public abstract void onLoginSuccess();

  public abstract void onLogout();
}
