/*
 * Lazily created singleton that maps string keys to AnimatedScreen classes and keeps at most one
 * live screen per key. It also holds the current server id and name and the GameSdk that
 * reportRoleInfo uses. A key must be registered with registerScreen before openScreen can build
 * it. openScreen closes any live instance, builds a new one through reflection, stores it and
 * starts it. closeScreen only removes and closes.
 */
package com.ralbero.session;

import com.ralbero.ui.widget.AnimatedScreen;

import java.util.HashMap;

public final class ScreenManager
{
  private static ScreenManager instance = null;
  private GameSdk sdkListener = null;
  /**
   * Maps each key to the Class given to registerScreen. createScreen calls Class.newInstance on
   * it, so the class needs an accessible no-argument constructor.
   */
  private HashMap screenClasses = new HashMap();
  /**
   * Maps each key to the screen that openScreen started. openScreen and closeScreen remove the
   * entry before they close that screen.
   */
  private HashMap screens = new HashMap();
  private int serverId;
  private String serverName;

  public static ScreenManager getInstance()
  {
    if (instance == null)
    {
      instance = new ScreenManager();
    }

    return instance;
  }

  private ScreenManager()
  {
    
  }

  public final void setServerInfo(int paramInt, String paramString)
  {
    this.serverId = paramInt;
    this.serverName = paramString;
  }
  
  public final String getServerName()
  {
    return this.serverName;
  }

  public final void setSdkListener(GameSdk GameSdk)
  {
    this.sdkListener = GameSdk;
  }
  
  /**
   * Stamps the role with the values from setServerInfo and hands it to the SDK, so setServerInfo
   * and setSdkListener must both be called first.
   */
  public final void reportRoleInfo(RoleInfo role)
  {
	role.setZoneId(this.serverId);
	role.setZoneName(this.serverName);
    this.sdkListener.submitRoleInfo(role);
  }


  public final void openScreen(String paramString)
  {
    // Reopening a key always yields a fresh instance, because the old one is removed and closed
    // before createScreen runs.
    AnimatedScreen scr = (AnimatedScreen)this.screens.remove(paramString);
    
    if (scr != null)
    {
    	scr.close();
    }

    scr = createScreen(paramString);

    // If the key has no registered class or instantiation failed, nothing is stored, so the key is
    // left with no live screen even though the old one was closed.
    if (scr != null)
    {
    	this.screens.put(paramString, scr);
    	scr.start();
    }
  }

  
  public final void registerScreen(String paramString, Class paramClass)
  {
    this.screenClasses.put(paramString, paramClass);
  }

  public final AnimatedScreen getScreen(String paramString)
  {
    return (AnimatedScreen)this.screens.get(paramString);
  }

  public final GameSdk getSdkListener()
  {
    return sdkListener;
  }

  public final void closeScreen(String paramString)
  {
    AnimatedScreen scr = (AnimatedScreen)this.screens.remove(paramString);

    if (scr != null)
    {
      scr.close();
    }
  }

  /**
   * Returns null for an unregistered key and also when reflection throws; in the second case the
   * exception is only printed.
   */
  private AnimatedScreen createScreen(String paramString)
  {
    try
    {
    	Class c = (Class)this.screenClasses.get(paramString);
      return c == null ? null : (AnimatedScreen)c.newInstance();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  }

}
