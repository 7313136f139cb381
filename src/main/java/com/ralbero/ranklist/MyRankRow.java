/*
 * A 100-pixel-high strip under each board's table, with the board's last update time on the left
 * and the player's own rank on the right. Each is a read-only text field drawn by its own painter.
 * The strip owns the two rank textures those painters read and disposes them in release.
 */
package com.ralbero.ranklist;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class MyRankRow extends Container {
   Texture myRankIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/ranllist_myRank.png");
   Texture myRankTextIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/ranklist_myRankText.png");

   public MyRankRow(int y, int width, String lastUpdate, int myRank) {
      super.setBounds(0, y, width, 100);
      // lastUpdate must be non-null, since equals is called on it; an empty string leaves out the
      // update-time field.
      if (!lastUpdate.equals("")) {
         TextField updateTimeField = new TextField();
         updateTimeField.setBounds(10, 0, 355, 65);
         updateTimeField.setText("最后更新时间:");
         updateTimeField.setTextSilently(lastUpdate);
         updateTimeField.disableInput();
         updateTimeField.setPainter(new NameRenderer(this));
         super.addChild(updateTimeField);
      }

      TextField rankField = new TextField();
      // The field is right-aligned with a 10-pixel margin, spanning from width - 310 to width -
      // 10.
      rankField.setBounds(super.getWidth() - 310, 0, 300, 65);
      // A rank of 0 shows a fixed not-ranked text instead of a number.
      if (myRank != 0) {
         rankField.setTextSilently("" + myRank);
      } else {
         rankField.setTextSilently("未上榜");
      }

      rankField.disableInput();
      rankField.setPainter(new ActionRenderer(this));
      super.addChild(rankField);
   }

   @Override
   public final void release() {
      super.release();
      this.myRankIcon.dispose();
      this.myRankIcon = null;
      this.myRankTextIcon.dispose();
      this.myRankTextIcon = null;
   }
}
