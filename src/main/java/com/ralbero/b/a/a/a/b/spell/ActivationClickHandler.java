package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Handles a click on the activation button.
 */
final class ActivationClickHandler implements ActionButtonHandler {
   final SpellPanel panel;
   private final SpellInfo model;

   ActivationClickHandler(SpellPanel spellPanel, SpellInfo dropInfo) {
      this.panel = spellPanel;
      this.model = dropInfo;
   }

   @Override
   public final void onAction(ActionButton src) {
      SoundBank.getInstance().play(1007);
      if(this.model.isAvailable()) {
         // The gold check only calls syncStatus. It does not stop the packet below from being
         // sent.
         if(this.model.getCoins() > GameManager.getInstance().getPlayerStats().getGold()) {
            CraftHelper.syncStatus();
         }

         // The trailer carries 1, the player id and the spell id. The body repeats the id
         // as a short.
         Packet p = Packet.create(12384);
         p.getTrailer().writeInt(1);
         p.getTrailer().writeInt((int) GameManager.getInstance().getPlayerStats().getPlayer().getUnitId());
         p.getTrailer().writeShort(this.model.getSpellId());
         p.getBody().writeShort(this.model.getSpellId());
         p.send();
      } else {
         // When the spell is not available, the active spell id is reset to 0 and nothing is sent.
         SpellCooldownManager.getInstance().setActiveSpellId(0);
      }
   }
}
