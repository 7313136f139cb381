/*
 * Decodes two server replies about the award feature, chosen by protocolId. Both start with a
 * status byte and a message string; status 0 or 2 shows the message in an info dialog and stops.
 * One reply marks a single award as claimed and redraws the rank bar if the screen is open. The
 * other replaces the registry's group, round, reward list and award list in the order the fields
 * arrive. It then rebuilds the screen, or clears the registry if the screen has closed in the
 * meantime.
 */
package com.ralbero.liveness;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AwardPacketHandler extends com.ralbero.net.socket.PacketHandler
{
	private static AwardPacketHandler instance;

	private AwardPacketHandler()
	{
	}

	public static AwardPacketHandler getInstance()
	{
		if (instance == null)
			instance = new AwardPacketHandler();
		return instance;
	}

	@Override
	public void parse(DataInputStream r) {
		switch (this.protocolId) {
		case 3281665:
			try {
				int ios = r.readByte();
				String date = r.readUTF();
				// Any status other than 0 or 2 is treated as success and parsing continues.
				if ((ios == 0) || (ios == 2)) {
					OverlayManager.showInfoDialog("", date);
					return;
				}
				int id = r.readInt();

				// An unknown id leaves the registry unchanged but still triggers the floating text
				// and redraw below.
				AwardItem item = AwardRegistry.getInstance().findAward(id);
				if (item != null) {
					item.setClaimed(true);
				}
				if (AwardScreen.isOpen())
				{
					// Shown only while the screen exists, since buildRankBar works on the screen's
					// bottom panel.
					new FloatingText(new StringBuilder().append(id).append("").toString(), 65280, -1).start();
					AwardScreen.getInstance().buildRankBar();
				}
				else {
					return;
				}
				return;

			}
			catch (IOException e)
			{
				// A read failure breaks out of the switch and leaves earlier updates in place.
				e.printStackTrace();
			}break;
		case 3281409:
			try
			{
				byte succeed = r.readByte();
				String day = r.readUTF();
				if ((succeed == 0) || (succeed == 2)) {
					OverlayManager.showInfoDialog("", day);
					return;
				}
				AwardRegistry registry = AwardRegistry.getInstance();
				// Fields must be read in exactly the order the server writes them; skipping one
				// shifts every later read.
				registry.setCurrentGroup(r.readInt());
				registry.setCurrentRound(r.readInt());

				int count3 = r.readByte();
				Vector rewards = registry.getRewards();

				// Old rewards are disposed before the new ones are appended, so their text objects
				// get released.
				while (rewards.size() > 0) {
					((RewardItem)rewards.remove(0)).dispose();
				}
				for (int i = 0; i < count3; i++) {
					RewardItem item = new RewardItem();
					item.setType(r.readByte());
					item.setId(r.readInt());
					item.setName(r.readUTF());
					item.setRequiredLevel(r.readShort());
					item.setCurrent(r.readByte());
					item.setMax(r.readByte());
					item.setBonus(r.readByte());
					rewards.add(item);
				}
				Vector awards = registry.getAwards();
				while (awards.size() > 0) {
					((AwardItem)awards.remove(0)).dispose();
				}
				int count2 = r.readByte();
				for (int i = 0; i < count2; i++) {
					AwardItem item = new AwardItem();
					item.setId(r.readInt());
					item.setCount(r.readInt());
					item.setLevel(r.readInt());
					item.setTarget(r.readInt());

					// A positive value means item details follow in the stream and are read by
					// PacketDecoder; zero or less means the award has no card.
					int iconLen = r.readInt();
					if (iconLen > 0)
					{
						ItemCard card = new ItemCard();
						new PacketDecoder().readItemDetails(card, r);
						item.setCard(card);
					}
					item.setScore(r.readShort());

					item.setClaimed(r.readBoolean());
					awards.add(item);
				}
				if (AwardScreen.isOpen()) {
					AwardScreen.getInstance().buildContent();
				} else {
					// The screen was closed before the reply arrived, so the freshly parsed data
					// is released right away.
					registry.clear();
				}
				return;

			}
			catch (IOException e)
			{
				// After a read failure, control falls through to the empty default case.
				e.printStackTrace();
			}

		default:
		}
	}
}
