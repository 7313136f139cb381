/*
 * Reacts to a list selection by playing the click sound and, if the selected row is unlocked,
 * redrawing the panel's details for that spell.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ValueListener;

final class SpellSelectListener implements ValueListener {
   SpellSelectListener(SpellPanel panel, ListWidget list) {
      this.panel = panel;
      this.list = list;
   }

   @Override
   public final void onValue(Object value) {
      SoundBank.getInstance().play(1007);
      int selected = this.list.getSelectedIndex();
      // Uses the same unlock rule as the list painter: index 0 always passes, and index 2 passes
      // only if entry 1 has a level above zero.
      if (selected - 1 <= ((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries().size() - 1 && (selected <= 0 || ((SpellInfo)((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries().get(selected - 1)).getLevel() != 0)) {
         this.panel.draw((SpellInfo)value);
      }

   }

   final SpellPanel panel;
   private final ListWidget list;
}
