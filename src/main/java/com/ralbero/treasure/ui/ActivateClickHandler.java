/*
 * Handles the compound dialog's activate button: it compares the player's gold with the board's
 * cost, then either sends the activate request or shows a floating message.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ActivateClickHandler implements ActionButtonHandler {
   final CompoundDialog owner;

   ActivateClickHandler(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      // Sends the activate request only when the player's gold is at least board.getGoldCost().
      // Otherwise the floating message is shown and nothing is sent.
      if (this.owner.board.getGoldCost() <= GameManager.getInstance().getPlayerStats().getGold()) {
         OverlayManager.showLoadingDialog();
         // The request carries the same recipe id, board id, layer and group id as the request
         // sent when the dialog opens, plus a false flag in the trailer. The loading dialog is
         // shown before sending.
         Packet request = Packet.create(12436);
         request.getTrailer().write(this.owner.recipe.getId());
         request.getTrailer().write(this.owner.board.getId());
         request.getTrailer().writeBoolean(false);
         request.getBody().write(this.owner.recipe.getLayer());
         request.getBody().write(this.owner.board.getGroupId());
         request.send();
      } else {
         (new FloatingText("激活灵宝所需金币不足!", 16711680, 0)).start();
      }

   }
}
