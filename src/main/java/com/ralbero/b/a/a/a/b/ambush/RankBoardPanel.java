package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;

/**
 * Rank board that battle.hud.GameFlow adds to the battle scene on stage type 10: the
 * GameState.rankEntries rows that CrisisWindow lists, in a strip at the right edge of the screen.
 */
public final class RankBoardPanel extends Container {
   private ColumnTable list = new ColumnTable();

   public RankBoardPanel() {
      int width = 300;
      int height = 240;
      this.setBounds(DefaultPlatform.getDefault().getScreenWidth() - width - 10, 100, width, height);
      this.list.setBounds(0, 0, width, height);
      this.list.setHeaders(new String[]{"", "", ""});
      this.list.setColumnWidths(new int[]{width / 3, width / 3, width / 3});
      this.list.setRowHeight(30);
      this.list.setRows(GameState.getInstance().rankEntries);
      this.addChild(this.list);
   }
}
