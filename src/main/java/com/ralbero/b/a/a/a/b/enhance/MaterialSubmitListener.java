/*
 * Sends the chosen upgrade materials for the owner's target equipment as request 13061. It refuses
 * with a floating message when there is no target or no slot is in use. Otherwise it writes one
 * grade and used-count pair for each slot with a positive used count.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.game.ui.OverlayManager;

final class MaterialSubmitListener implements ActionButtonHandler {
	final UpgradePanel owner;

	MaterialSubmitListener(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		if (owner.target != null) {
			// count is the number of slots in use, not the total number of uses. For example,
			// slots used 3, 0 and 1 give a count of 2 and two pairs.
			short count = 0;
			for (int i = 0; i < UpgradeItemList.getInstance().getItems()
					.size(); i++) {
				if (((UpgradeSlot) UpgradeItemList.getInstance().getItems()
						.elementAt(i)).getUsedCount() > 0) {
					count = (short) (count + 1);
				}
			}
			if (count == 0) {
				new FloatingText("尚未放入材料", 16711680, 0).start();
				return;
			}
			// When the bonus exceeds the player's gold, CraftHelper.syncStatus runs, but the
			// request below is still sent.
			if (UpgradeItemList.getInstance().computeBonus() > GameManager
					.getInstance().getPlayerStats().getGold()) {
				CraftHelper.syncStatus();
			}
			OverlayManager.showLoadingDialog();
			// Trailer layout: the long item id, a short slot count, then a short grade and a
			// short used count per slot. The body repeats the id.
			Packet packet = Packet.create(13061);
			packet.getTrailer().writeLong(
					owner.target.getConfig().getIds()[0]);
			packet.getTrailer().writeShort(count);
			// This pass uses the same positive test as the counting loop, so the number of pairs
			// matches the count written before them.
			for (int i = 0; i < UpgradeItemList.getInstance().getItems()
					.size(); i++) {
				UpgradeSlot slot = (UpgradeSlot) UpgradeItemList.getInstance()
						.getItems().elementAt(i);
				if (slot.getUsedCount() > 0) {
					packet.getTrailer().writeShort(slot.getGrade());
					packet.getTrailer().writeShort(slot.getUsedCount());
				}
			}
			packet.getBody().writeLong(owner.target.getConfig().getIds()[0]);
			packet.send();
			return;
		}
		new FloatingText("尚未选取装备", 16711680, 0).start();
	}
}
