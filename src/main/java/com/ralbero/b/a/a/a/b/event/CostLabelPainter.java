/*
 * Custom painter for the spend-tip text field that draws the field's text in the size-24 font,
 * centred by the width of a plain string rebuilt from the cost and the odds.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class CostLabelPainter implements TextFieldPainter {
   final SpendTipDialog dialog;
   private final int cost;

   CostLabelPainter(SpendTipDialog dialog, int cost) {
      this.dialog = dialog;
      this.cost = cost;
   }

   @Override
   public final void paintTextField(Renderer renderer, Texture icon, Cursor title, int titleColor, Cursor text, int textColor, Cursor subText, int subTextColor, int x, int y, int width, int height, Alignment alignment, boolean selected) {
      renderer.setFont(GameResources.fontSize24);
      // The odds are multiplied by 1e4 and divided by 100, then truncated; for example 0.125 gives
      // 1250 / 100 = 12.5, which becomes 12. Centring uses the measured plain string, not the
      // marked-up text, and the text is drawn 8px below the field top.
      renderer.drawText(16777215, text, x + (width - renderer.getFont().measureText("消耗" + this.cost + "元宝可在对战中提升" + (int)(CampBattleState.getInstance().getBattleInfo().getStimulatePromoteOdds() * 1.0E4D / 100.0D) + "%的战斗力")) / 2, y + 8, width, Alignment.LEFT);
   }
}
