/*
 * Holds a team's name, description, level and timestamp, and has a static helper that stores a
 * shortcut slot at an index in ShortcutSlots.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;

public final class TeamInfo
{
  private String name;
  private long timestamp;
  private int level;
  /**
   * Defaults to an empty string, so getDescription returns non-null until a null is set. The name
   * has no default and starts null.
   */
  private String description = "";

  /**
   * Delegates to the shared ShortcutSlots instance; it does not touch any TeamInfo fields.
   */
  public static void registerListener(byte index, ShortcutSlot slot)
  {
    ShortcutSlots.getInstance().setSlot(index, slot);
  }

  public final int getLevel()
  {
    return this.level;
  }

  public final void setLevel(int level)
  {
    this.level = level;
  }

  public final void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getName()
  {
    return this.name;
  }
}
