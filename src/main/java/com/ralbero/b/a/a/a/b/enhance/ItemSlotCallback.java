/*
 * Listens to the flying-item effect started by UpgradePanel.launchSlotEffect. While the effect
 * draws, the item's icon is scaled by how far it still is from the panel's anchor. When the effect
 * reports a move, the slot's cost is shown as a bubble at the anchor and offered to the target
 * track.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class ItemSlotCallback
  implements EffectListener
{
  final UpgradePanel panel;
  private final UpgradeSlot slot;
  private final int totalDistance;

  ItemSlotCallback(UpgradePanel panel, UpgradeSlot slot, int totalDistance)
  {
    this.panel = panel;
    this.slot = slot;
    this.totalDistance = totalDistance;
  }

  @Override
  public final void onEnd(Effect activeEffect)
  {
  }

  @Override
  public final void onMove(Effect activeEffect, int targetX, int targetY)
  {
	    OverlayManager.showMessageBubble(65280, "+" + this.slot.getCost(), this.panel.anchorX, this.panel.anchorY, GameResources.fontSize26, false);
	    // If the track rejects the cost, the use counted for this slot is given back.
	    if (!this.panel.target.tryUpgrade(this.slot.getCost()))
	      this.slot.releaseUse();
  }

  @Override
  public final void onDraw(Effect activeEffect, Renderer renderer, int x, int y)
  {
	    // the icon shrinks as it approaches the anchor
	    int dis = UpgradePanel.distance(this.panel.anchorX, this.panel.anchorY, x, y);
	    // The scale is the current distance over the distance at launch. An 80 px icon launched
	    // 200 px away is drawn 40 px wide at the halfway point.
	    int w = this.slot.getItem().getIconWidth() * dis / this.totalDistance;
	    int h = dis * this.slot.getItem().getIconHeight() / this.totalDistance;
	    int drawX = x - w / 2;
	    int drawY = y - h / 2;
	    this.slot.getItem().drawCard(renderer, drawX, drawY, w, h, false);
  }
}
