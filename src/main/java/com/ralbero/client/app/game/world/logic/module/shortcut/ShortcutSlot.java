/*
 * Holds one shortcut slot's state and the three platform text cursors that display its item id,
 * level and name. The item id and level setters also rewrite the matching label text, so those
 * labels follow the values. release frees the cursors, after which the slot's label setters can no
 * longer be used.
 */
package com.ralbero.client.app.game.world.logic.module.shortcut;

import com.ralbero.app.net.ColorTable;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ShortcutSlot
{
  private byte slotGroup;
  private byte vipLevel;
  private Byte linkedKey;
  private boolean active = false;
  private boolean visible;
  private boolean pressed = false;
  private boolean hovered = false;
  private short itemId;
  private boolean locked = false;
  /**
   * All three labels start empty and are filled only by the setters below.
   */
  private Cursor idLabel = DefaultPlatform.getDefault().createCursor("");
  private Cursor levelLabel = DefaultPlatform.getDefault().createCursor("");
  private Cursor nameLabel = DefaultPlatform.getDefault().createCursor("");
  private int id;
  private int level;
  private ColorTable icon = new ColorTable();

  public final int getId()
  {
    return this.id;
  }

  public final void setVipLevel(byte vipLevel)
  {
    this.vipLevel = vipLevel;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setLinkedKey(Byte linkedKey)
  {
    this.linkedKey = linkedKey;
  }

  public final void setName(String text)
  {
    this.nameLabel.setText(text);
  }

  public final void setLocked(boolean locked)
  {
    this.locked = locked;
  }

  public final void setItemId(short itemId)
  {
    this.itemId = itemId;
    // The icon bar and id label are refreshed together, e.g. item id 42 shows "42" in the id
    // label.
    this.icon.updateBar(this.itemId);
    this.idLabel.setText(new StringBuilder().append(this.itemId).toString());
  }

  public final void setSlotGroup(byte slotGroup)
  {
    this.slotGroup = slotGroup;
  }

  public final void setLevel(int level)
  {
    this.level = level;
    // The text is the level number followed by a fixed suffix, so level 7 starts with "7".
    this.levelLabel.setText(new StringBuilder().append(this.level).append("级").toString());
  }

  public final void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public final boolean isLocked()
  {
    return this.locked;
  }

  public final Cursor getLevelLabel()
  {
    return this.levelLabel;
  }

  public final void setActive(boolean active)
  {
    this.active = active;
  }

  public final Cursor getNameLabel()
  {
    return this.nameLabel;
  }

  public final byte getVipLevel()
  {
    return this.vipLevel;
  }

  public final byte getSlotGroup()
  {
    return this.slotGroup;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  /**
   * Frees each label and nulls it; setName, setLevel and setItemId then throw
   * NullPointerException, as does a second release. The icon is left as is.
   */
  public final void release()
  {
    this.levelLabel.free();
    this.levelLabel = null;
    this.nameLabel.free();
    this.nameLabel = null;
    this.idLabel.free();
    this.idLabel = null;
  }
}
