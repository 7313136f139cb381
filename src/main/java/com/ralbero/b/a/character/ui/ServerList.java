/*
 * Keeps account-wide selection data in one eagerly created instance. It holds the list of server
 * role groups, a default and a selected character, and the server id that CharacterCreateScreen
 * puts into its creation packet.
 */
package com.ralbero.b.a.character.ui;

import java.util.Vector;

public final class ServerList {

  private static ServerList instance = new ServerList();

  /**
   * Holds RoleGroup entries, added one at a time through addServer. Callers index into it by
   * position.
   */
  private Vector servers = new Vector<>();

  private CharacterInfo defaultCharacter;

  private CharacterInfo selectedCharacter;

  private int serverId;

  private int count;

  public static ServerList getInstance() {
    return instance;
  }

  public final void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public final void setDefaultCharacter(CharacterInfo defaultCharacter) {
    this.defaultCharacter = defaultCharacter;
  }

  public final void addServer(RoleGroup roleGroup) {
    servers.add(roleGroup);
  }

  public final Vector getServers() {
    return this.servers;
  }

  public final void setSelectedCharacter(CharacterInfo selectedCharacter) {
    this.selectedCharacter = selectedCharacter;
  }

  public final int getCount() {
    return this.count;
  }

  public final CharacterInfo getSelectedCharacter() {
    return this.selectedCharacter;
  }

  public final CharacterInfo getDefaultCharacter() {
    return this.defaultCharacter;
  }

  public final int getServerId() {
    return this.serverId;
  }

  /**
   * Removes groups from the front until the list is empty, clearing each group's roles as it goes.
   * An empty list leaves the loop at once.
   */
  public final void clearServers() {
    while (servers.size() > 0)
      ((RoleGroup) servers.remove(0)).clearRoles();
  }
}
