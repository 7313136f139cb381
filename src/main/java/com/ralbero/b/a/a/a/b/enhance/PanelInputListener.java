/*
 * Effect callbacks used while an UpgradeTrack's card is dragged. onDraw paints the card centred on
 * the effect point. onMove stores the track's slot type as the owner's selectedSlot, shows the
 * loading dialog and sends request 12421 carrying the config's first id. onEnd does nothing.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class PanelInputListener implements EffectListener {
   private final UpgradeTrack panel;
   final GemPanel owner;

   PanelInputListener(GemPanel owner, UpgradeTrack panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public final void onEnd(Effect effect) {
   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
      this.owner.selectedSlot = this.panel.getConfig().getSlotType();
      OverlayManager.showLoadingDialog();
      Packet packet = Packet.create(12421);
      // getIds must hold at least one element, because index 0 is read here and again for the
      // body.
      packet.getTrailer().writeLong(this.panel.getConfig().getIds()[0]);
      packet.getBody().writeLong(this.panel.getConfig().getIds()[0]);
      packet.send();
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
      // Subtracting half the icon size centres the card on (x, y). For example, a 60x60 icon at
      // (200, 150) is drawn from (170, 120).
      this.panel.getConfig().drawCardScaled(renderer, x - this.panel.getConfig().getIconWidth() / 2, y - this.panel.getConfig().getIconHeight() / 2, false, 100);
   }
}
