/*
 * Static ids and a debug flag that every initSDK call in this package copies into GameParamInfo
 * and passes to the SDK.
 */
package com.ralbero.session.uc;

public final class GameConfig
{
  public static int cpId = 0;
  public static int gameId = 0;

  public static int serverId = 0;
  public static boolean debugMode = false;
}
