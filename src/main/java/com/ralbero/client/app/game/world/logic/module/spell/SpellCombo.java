/*
 * Ordered list of spell ids walked in a repeating cycle, each step returning the cached Spell for
 * the next id.
 */
package com.ralbero.client.app.game.world.logic.module.spell;

import java.util.Vector;

public final class SpellCombo
{
  private int id;
  private Vector spellIds = new Vector();
  private byte index = 0;

  public SpellCombo(int id)
  {
    this.id = id;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void addSpell(int spellId)
  {
    this.spellIds.add(Integer.valueOf(spellId));
  }

  public final void resetIndex()
  {
    this.index = 0;
  }

  public final Spell nextSpell()
  {
    // Reads, then advances and wraps to 0 at the end: ids [7,8,9] give 7, 8, 9, 7. An empty list
    // throws here.
    int spellId = ((Integer)this.spellIds.elementAt(this.index++)).intValue();
    if (this.index >= this.spellIds.size())
      this.index = 0;
    System.out.println("GComboBox.netSpell()[spellId=" + spellId + "][currentUsingIndex=" + this.index + "]");
    return SpellCache.getInstance().getSpell(spellId);
  }
}
