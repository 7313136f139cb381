/*
 * Describes one spell: stats set through setters, plus data the game facade loads for its id from
 * a per-file resource. Passing true to the constructor loads that data at once; otherwise
 * getDuration stays 0 until loadData runs. The name cursor is built on first use and the icon is
 * fetched from the image cache on each call. release frees the resources the spell holds.
 */
package com.ralbero.client.app.game.world.logic.module.spell;

import com.ralbero.util.misc.ResourceLoader;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.game.GameRegistry;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class Spell
{
  private int group;
  private byte type;
  private int iconId;
  private int fileId;
  private int spellId;
  /**
   * Default label until setLevel replaces it.
   */
  private String levelText = "等级:1";
  private int level;
  private int cooldown;
  private int power;
  private int radius;
  private int hitRate;
  private int castDelay;
  private int range;
  private int mana;
  private int bonus = 0;
  /**
   * Stays 0 until a loadData call succeeds.
   */
  private long duration = 0L;
  private String name;
  private String description = "";
  private int hitCount = 0;
  private byte element;
  private byte state;
  private Cursor sprite;
  private Rect imageRes;
  private Rect soundRes;

  /**
   * spellId keys the facade calls and fileId picks the resource file, so the two may differ.
   */
  public Spell(int spellId, int fileId, boolean flag)
  {
    this.spellId = spellId;
    this.fileId = fileId;
    // With flag false nothing is loaded, as for the cache's sentinel spells.
    if (flag)
      loadData();
  }

  public final int getPower()
  {
    return this.power;
  }

  public final void setElement(byte element)
  {
    this.element = element;
  }

  public final void setPower(int power)
  {
    this.power = power;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final int getCastDelay()
  {
    return this.castDelay;
  }

  public final void setType(byte type)
  {
    this.type = type;
  }

  public final void setCastDelay(int castDelay)
  {
    this.castDelay = castDelay;
  }

  /**
   * The order matters: prepare the id, read "/spells/<fileId>.wos" (fileId 12 gives
   * "/spells/12.wos"), load the bytes, then query the duration. Any exception is only printed, and
   * duration then keeps its earlier value (0 if never loaded).
   */
  public final void loadData()
  {
    try
    {
      GameRegistry.getInstance().getFacade().prepareSpell(this.spellId);
      byte[] data = ResourceLoader.readResourceBytes(new StringBuilder().append("/spells/").append(this.fileId).append(".wos").toString());
      GameRegistry.getInstance().getFacade().loadSpellData(this.spellId, data);
      this.duration = GameRegistry.getInstance().getFacade().getSpellDuration(this.spellId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void setState(byte state)
  {
    this.state = state;
  }

  public final void setMana(int mana)
  {
    this.mana = mana;
  }

  public final int getMana()
  {
    return this.mana;
  }

  public final void setCooldown(int cooldown)
  {
    this.cooldown = cooldown;
  }

  public final int getCooldown()
  {
    return this.cooldown;
  }

  public final void setGroup(int group)
  {
    this.group = group;
  }

  public final byte getType()
  {
    return this.type;
  }

  public final void setIconId(int iconId)
  {
    this.iconId = iconId;
  }

  public final int getFileId()
  {
    return this.fileId;
  }

  public final void setLevel(int level)
  {
    this.level = level;
    // Rebuilds the label from a fixed prefix and the number, e.g. level 3 gives the prefix
    // followed by "3".
    this.levelText =new StringBuilder().append("等级：").append(this.level).toString();
  }

  public final int getGroup()
  {
    return this.group;
  }

  public final void setHitRate(int hitRate)
  {
    this.hitRate = hitRate;
  }

  public final Texture loadIcon()
  {
    // Asks the cache on every call, keyed by the spell icon folder and iconId; nothing is stored
    // on the spell.
    return ImageCache.getInstance().getImage("/images/ui/icons/spells", this.iconId, 888888);
  }

  public final void setRadius(int radius)
  {
    this.radius = radius;
  }

  public final byte getElement()
  {
    return this.element;
  }

  public final void setRange(int range)
  {
    this.range = range;
  }

  public final int getIconId()
  {
    return this.iconId;
  }

  public final int getSpellId()
  {
    return this.spellId;
  }

  public final long getDuration()
  {
    return this.duration;
  }

  public final String getName()
  {
    return this.name;
  }

  public final Cursor getSprite()
  {
    // Created once from the current name; a later setName does not change an existing sprite.
    if (this.sprite == null)
      this.sprite = DefaultPlatform.getDefault().createCursor(this.name);
    return this.sprite;
  }

  public final int getHitRate()
  {
    return this.hitRate;
  }

  public final int getRadius()
  {
    return this.radius;
  }

  public final int getRange()
  {
    return this.range;
  }

  public final byte getState()
  {
    return this.state;
  }

  public final byte getLoadStatus()
  {
    // Not stored: each call asks the facade for this spell id's current state.
    return GameRegistry.getInstance().getFacade().getLoadState(this.spellId);
  }

  public final void release()
  {
    GameRegistry.getInstance().getFacade();
    // Each resource is freed only if present and then nulled, so release can run twice, and
    // getSprite afterwards builds a new cursor.
    if (this.sprite != null)
    {
      this.sprite.free();
      this.sprite = null;
    }

    if (this.imageRes != null)
    {
      this.imageRes.recycle();
      this.imageRes = null;
    }

    if (this.soundRes != null)
    {
      this.soundRes.recycle();
      this.soundRes = null;
    }
  }
}
