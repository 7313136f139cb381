/*
 * Contract that the session layer uses to drive a platform login SDK: showing login, logging in
 * and out through LoginListener callbacks, reading session and user data, reporting a role, and
 * shutting down.
 */
package com.ralbero.session;

public abstract interface GameSdk
{
  public abstract String getSessionId();

  public abstract void showLogin(LoginListener paramLogin);

  //登录相关信息（如获取sessionid）
  public abstract void login(LoginListener paramLogin, SuccessCallback paramSuccess);

  public abstract void submitRoleInfo(RoleInfo paramRoleInfo);

  public abstract String getUserName();

  //用户注销
  public abstract void logout(LoginListener paramLogin);
  
  //关闭sdk
  public abstract void exit();
}
