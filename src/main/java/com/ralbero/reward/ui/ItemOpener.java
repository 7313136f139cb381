/*
 * Starts a MoveEffect with radius 12 from an item's stored position, also passing the screen size.
 * The item rides along as the effect's data, so ItemPopupListener can draw its card.
 */
package com.ralbero.reward.ui;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.DefaultPlatform;

public final class ItemOpener {
   public final void openItemPopup(ActivityItem item) {
      MoveEffect effect = new MoveEffect();
      effect.setPosition(item.getPosition()[0], item.getPosition()[1], DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
      effect.setRadius(12);
      effect.setData(item);
      effect.setListener(new ItemPopupListener(this, effect));
      effect.start();
   }
}
