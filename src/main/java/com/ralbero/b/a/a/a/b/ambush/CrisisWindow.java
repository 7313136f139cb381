/*
 * Shows the crisis ranking as a three-column table in a centered 900x550 window. getInstance
 * creates the window lazily, and onInit builds the table with rows from GameState.rankEntries.
 * cancel clears the singleton, so a later open starts with a new table.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ColumnTable;


public final class CrisisWindow extends AnimatedScreen {
   private static CrisisWindow instance;
   private ColumnTable list = new ColumnTable();

   private CrisisWindow() {
   }

   public static CrisisWindow getInstance() {
      if(instance == null) {
         instance = new CrisisWindow();
      }

      return instance;
   }

   @Override
   public final void onInit() {
      super.setTitle("");
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 900) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 550) / 2, 900, 550);
      String[] headers = new String[]{"", "", ""};
      // Three equal integer widths; a content width of 890 gives 296 each and leaves 2 px unused.
      int[] columnWidths = new int[]{(super.getContentArea().getWidth()) / 3, (super.getContentArea().getWidth()) / 3, (super.getContentArea().getWidth()) / 3};
      this.list.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      this.list.setHeaders(headers);
      this.list.setColumnWidths(columnWidths);
      this.list.setRowHeight(40);
      super.getContentArea().addChild(this.list);
      // The rows are taken from GameState when the window initializes.
      this.list.setRows(GameState.getInstance().rankEntries);

      for(int i = 0; i < 3; ++i) {
         // Every column gets its own renderer instance, all bound to this window.
         this.list.setCellRenderer(i, new RankCellRenderer(this));
      }

   }

   @Override
   public final void cancel() {
      instance = null;
   }
}
