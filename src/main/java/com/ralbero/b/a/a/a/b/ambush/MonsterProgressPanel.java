package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Top-left strip of CrisisPanel with the monsters killed and the score gained in the event; the
 * battle packets add to GameState.killCount and myScore.
 */
final class MonsterProgressPanel extends Container implements ItemPainter {
   private Cursor progressText = DefaultPlatform.getDefault().createTextLabel();

   MonsterProgressPanel() {
      this.setBounds(20, 20, 400, 50);
      this.setPainter(this);
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      GameState state = GameState.getInstance();
      this.progressText.setText("击杀 " + state.killCount + "  积分 " + state.myScore);
      renderer.drawText(16776960, this.progressText, x, y + (height - renderer.getFont().getLineHeight()) / 2);
   }

   @Override
   public final void release() {
      super.release();
      this.progressText.release();
   }
}
