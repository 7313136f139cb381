/*
 * Handles RefinePanel's refine button, taking the currency from the button's current text, so the
 * label RefinePanel sets decides which request goes out. Without a selected summon it shows a
 * prompt. Otherwise it compares the matching refine cost with the player's gold or ingots, then
 * either shows the shortfall with the cost or sends the refine request. Any other label does
 * nothing beyond the click sound.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefineButtonListener
  implements ActionButtonHandler
{
  final RefinePanel panel;

  RefineButtonListener(RefinePanel refinePanel)
  {
    this.panel = refinePanel;
  }

  @Override
  public final void onAction(ActionButton button) {
    SoundBank.getInstance().play(1007);
    if (this.panel.selected == null) {
      OverlayManager.showInfoDialog(
        "提示", 
        "请先选择要洗炼的神将。");
    } else if ("普通洗炼".equals(button.getText())) {
      if (RetinueManager.getInstance().getGoldRefineCost() > GameManager.getInstance().getPlayerStats().getGold())
        OverlayManager.showInfoDialog(
          "提示", 
          (new StringBuilder("金币不足，洗炼需要<c=0x18FF00>")
          .append(RetinueManager.getInstance().getGoldRefineCost())
          .append("金币</c>。").toString()));
      else {
        // The boolean picks the currency: false for the gold refine, true for the ingot refine
        // below.
        RetinueSender.getInstance().sendRefine(this.panel.selected.getSummonId(), false);
      }
    } else if ("元宝洗炼".equals(button.getText())) {
      if (RetinueManager.getInstance().getIngotRefineCost() > GameManager.getInstance().getPlayerStats().getRealMoney())
        OverlayManager.showInfoDialog(
          "提示", 
          (new StringBuilder("元宝不足，洗炼需要<c=0x18FF00>")
          .append(RetinueManager.getInstance().getIngotRefineCost())
          .append("元宝</c>。").toString()));
      else
        RetinueSender.getInstance().sendRefine(this.panel.selected.getSummonId(), true);
    }
  }
}
