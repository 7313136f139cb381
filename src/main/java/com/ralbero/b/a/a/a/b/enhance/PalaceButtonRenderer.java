/*
 * Paints the button inside the bag hint. On every paint it recomputes the button's visibility,
 * enabled state and label. It hands the drawing to the skin's shared button painter only while the
 * button is visible.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;

final class PalaceButtonRenderer
  implements ButtonPainter
{
  final UpgradePanel panel;

  PalaceButtonRenderer(UpgradePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor ctx, int x, int y, int width, int height, boolean selected, Object userData, ActionButton button)
  {
	    // shown only when there is nothing usable in the list
	    boolean visible = false;
	    // In materials-only mode, the button hides as soon as any listed item has sub type 6.
	    // Otherwise it shows only when the list is empty.
	    if (this.panel.restrictToMaterials)
	    {
	      visible = true;
	      for (int i = 0; i < UpgradeItemList.getInstance().getItems().size(); i++)
	      {
	        if (((UpgradeSlot)UpgradeItemList.getInstance().getItems().elementAt(i)).getItem().getSubType() == 6)
	        {
	          visible = false;
	          break;
	        }
	      }
	    } else if (UpgradeItemList.getInstance().getItems().size() <= 0) {
	      visible = true;
	    }
	    if (visible)
	      button.setVisible(true);
	    else {
	      button.setVisible(false);
	    }

	    // Below player level 15 the button is disabled and its label carries the level note;
	    // both are rewritten each paint.
	    if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 15) {
	      button.setDisabled(true);
	      button.setText("前往朱雀宫获取(15级开放)");
	    } else {
	      button.setDisabled(false);
	      button.setText("前往朱雀宫获取");
	    }

	    // Visibility is set just above, so a button hidden on this paint draws nothing at all.
	    if (button.isVisible()) {
	      SkinRegistry.getInstance();
	      SkinRegistry.getButtonPainter().paintButton(renderer, ctx, x, y, width, height, selected, userData, button);
	    }
  }
}
