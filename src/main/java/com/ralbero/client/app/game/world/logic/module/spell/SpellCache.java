/*
 * Shared store of Spell objects keyed by spell id, with a separate list of pinned ids. cacheSpell
 * adds spells and pins them when given MODE_KEEP. releaseSpells frees spells according to their
 * pin status and removes them from the map. The two sentinel spells are built lazily and kept
 * outside the map.
 */
package com.ralbero.client.app.game.world.logic.module.spell;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

import java.util.Vector;

public final class SpellCache
{
  private static SpellCache instance = new SpellCache();
  private ObjectStack spellMap;
  public static byte MODE_KEEP = 0;
  public static byte MODE_CLEAR = 1;
  public static byte MODE_RELEASE = 2;
  private Vector pinnedIds;
  private Spell sentinelA;
  private Spell sentinelB;

  private SpellCache()
  {
    this.spellMap = DefaultPlatform.getDefault().newObjectStack();
    this.pinnedIds = new Vector();
  }

  public static SpellCache getInstance()
  {
    return instance;
  }

  public final Spell getSpell(int spellId)
  {
    return (Spell)this.spellMap.get(spellId);
  }

  // Mode 0 releases unpinned spells, mode 1 releases all, mode 2 releases the pinned ones
  public final void releaseSpells(byte mode)
  {
    if (mode == MODE_CLEAR)
    {
      while (this.spellMap.size() > 0)
      {
        ((Spell)this.spellMap.removeFirst()).release();
      }
      this.pinnedIds.removeAllElements();
    }
    else if (mode == MODE_KEEP)
    {
      // For map {1,2,3} with pins [2], this branch leaves {2} and pins [2]; MODE_RELEASE on the
      // same start leaves {1,3} and pins [].
      for (int i = 0; i < this.spellMap.size(); i++)
      {
        Spell spell = (Spell)this.spellMap.valueAt(i);
        int spellId = spell.getSpellId();

        boolean pinned = false;
        int ix = 0;

        while (ix < this.pinnedIds.size())
        {
          if (((Integer)this.pinnedIds.elementAt(ix)).intValue() == spellId)
          {
            pinned = true;
            break;
          }
          ix++;
        }
        if (!pinned)
        {
          spell.release();
          this.spellMap.remove(spell.getSpellId());
          // Stepping i back revisits the same index after a removal, so the entry now at that
          // index is not skipped.
          i--;
        }
      }
    }
    else if (mode == MODE_RELEASE)
    {
      for (int i = 0; i < this.spellMap.size(); i++)
      {
        Spell spell = (Spell)this.spellMap.valueAt(i);

        boolean found = false;
        int ix = 0;

        while (ix < this.pinnedIds.size())
        {
          if (((Integer)this.pinnedIds.elementAt(ix)).intValue() == spell.getSpellId())
          {
            found = true;
            break;
          }
          ix++;
        }

        if (found)
        {
          spell.release();
          this.spellMap.remove(spell.getSpellId());
          // ix still points at the matching pin, so just that entry is dropped; pins whose id is
          // not in the map stay.
          this.pinnedIds.removeElementAt(ix);
          i--;
        }
      }
    }
  }

  public final void cacheSpell(Spell spell, byte flag)
  {
    // A spell whose id is already cached is not stored and the earlier object stays, but the id
    // can still be pinned below.
    if (this.spellMap.contains(spell.getSpellId()) == false)
      this.spellMap.put(spell.getSpellId(), spell);
    if ((flag == MODE_KEEP) && (this.pinnedIds.contains(spell.getSpellId()) == false))
      this.pinnedIds.add(Integer.valueOf(spell.getSpellId()));
  }

  public final Spell getSentinelA()
  {
    // Sentinels use fixed ids, load no data and are not put in the map here.
    if (this.sentinelA == null)
      this.sentinelA = new Spell(999, 999, false);
    return this.sentinelA;
  }

  public final Spell getSentinelB()
  {
    if (this.sentinelB == null)
      this.sentinelB = new Spell(888, 888, false);
    return this.sentinelB;
  }

  public final Vector getPinnedIds()
  {
    // Returns the live list, so changes made by callers affect pinning.
    return this.pinnedIds;
  }
}
