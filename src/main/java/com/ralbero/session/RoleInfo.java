/*
 * Mutable holder for one player role's id, name, level and zone, which is passed to
 * GameSdk.submitRoleInfo. ScreenManager.reportRoleInfo overwrites both zone fields from its stored
 * server info before it submits the role.
 */
package com.ralbero.session;

public final class RoleInfo
{
  private int roleId;
  private String roleName;
  /**
   * The level is a short, so it can hold values only up to 32767; UcGameSdk sends it as a decimal
   * string.
   */
  private short roleLevel;
  private int zoneId;
  private String zoneName;

  public final int getRoleId()
  {
    return this.roleId;
  }

  public final void setRoleId(int paramInt)
  {
    this.roleId = paramInt;
  }

  public final void setRoleName(String paramString)
  {
    this.roleName = paramString;
  }

  public final void setRoleLevel(short paramShort)
  {
    this.roleLevel = paramShort;
  }

  public final String getRoleName()
  {
    return this.roleName;
  }

  public final void setZoneId(int paramInt)
  {
    this.zoneId = paramInt;
  }

  public final void setZoneName(String paramString)
  {
    this.zoneName = paramString;
  }

  public final short getRoleLevel()
  {
    return this.roleLevel;
  }

  public final int getZoneId()
  {
    return this.zoneId;
  }

  public final String getZoneName()
  {
    return this.zoneName;
  }
}
