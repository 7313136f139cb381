/*
 * Handles a click on a ranking table row by playing a sound and passing the clicked RankRow's
 * level to CraftHelper.notifyServer. Any RowData that is not a RankRow fails the cast.
 */
package com.ralbero.ranklist;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.RowData;

final class RowClickListener implements com.ralbero.ui.RowClickListener {
   final RankListWindow window;

   RowClickListener(RankListWindow rankListWindow) {
      this.window = rankListWindow;
   }

   @Override
   public final void onRowClick(RowData rowData, int index) {
      SoundBank.getInstance().play(1007);
      CraftHelper.notifyServer(((RankRow) rowData).getLevel());
   }
}
