/*
 * Tracks spell combos by id and a running cast streak. The singleton's constructor schedules a
 * CastTimeoutTask. That task shares the package-visible lastCast, castCount and lastCastTime
 * fields and clears them once more than two seconds pass after the last recordCast. peakCount
 * keeps the highest streak until resetCounters.
 */
package com.ralbero.client.app.game.world.logic.module.spell;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.client.core.framework.task.ScheduledTask;

import java.util.Vector;

public final class SpellManager
{
  private static SpellManager m_instance;
  private Vector combos = new Vector();
  BattleUnit lastCast;
  int castCount = 0;
  long lastCastTime = 0L;
  private int peakCount = 0;
  private ScheduledTask ticker;

  public static SpellManager getInstance()
  {
    if (m_instance == null)
    {
      m_instance = new SpellManager();
    }
    return m_instance;
  }

  private SpellManager()
  {
    this.ticker = new CastTimeoutTask(this);
    this.ticker.schedule();
  }

  public final SpellCombo findCombo(int spellId)
  {
    for (int i = 0; i < this.combos.size(); i++)
    {
      SpellCombo builder = (SpellCombo)this.combos.get(i);
      if (builder.getId() == spellId)
        return builder;
    }
    return null;
  }

  public final void recordCast(BattleUnit source)
  {
    // Three casts within two seconds give castCount 3 and peakCount 3; after the timeout the count
    // is 0 but the peak stays 3.
    this.castCount += 1;
    if (this.castCount > this.peakCount)
      this.peakCount = this.castCount;
    this.lastCastTime = System.currentTimeMillis();
    // Only a source with state flag 2 or 3 becomes lastCast; others leave the previous one.
    if ((source.getStateFlag() == 3) || (source.getStateFlag() == 2))
      this.lastCast = source;
  }

  public final int getCastCount()
  {
    return this.castCount;
  }

  public final SpellCombo getOrCreateCombo(int spellId)
  {
    for (int i = 0; i < this.combos.size(); i++)
    {
      SpellCombo combo = (SpellCombo)this.combos.get(i);
      if (combo.getId() == spellId)
        return combo;
    }
    SpellCombo newCombo = new SpellCombo(spellId);
    this.combos.add(newCombo);
    return newCombo;
  }

  public final int getPeakCount()
  {
    return this.peakCount;
  }

  public final void clearCombos()
  {
    // Only rewinds each combo; the combos themselves are kept.
    for (int i = 0; i < this.combos.size(); i++)
    {
      SpellCombo combo = (SpellCombo)this.combos.get(i);
      combo.resetIndex();
    }
  }

  public final void destroy()
  {
    clearCombos();
    resetCounters();
    if (this.ticker != null)
    {
      this.ticker.cancel();
      this.ticker = null;
    }
    // Clearing the singleton makes the next getInstance build a fresh manager with no combos and a
    // new timeout task.
    m_instance = null;
  }

  public final void resetCounters()
  {
    // lastCast is left as is.
    this.castCount = 0;
    this.peakCount = 0;
    this.lastCastTime = 0L;
  }
}
