/*
 * Decodes reward-centre replies by protocol id. The list reply refills RewardManager and rebuilds
 * the open RewardWindow. The claim reply marks the record claimed, snapshots it and shows
 * RewardDialog, and on close ClaimResultListener either swaps in the next reward or removes the
 * record. The info reply adds a RewardInfo. The exchange-code reply shows the gift in
 * RewardDialog, released on close by ReleaseListener. Read errors are printed and the rest of that
 * reply is dropped.
 */
package com.ralbero.gate.reward;

import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class RewardPacketHandler extends PacketHandler {
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static RewardPacketHandler instance = new RewardPacketHandler();

	public static RewardPacketHandler getInstance() {
		return instance;
	}

	// shows the claimed reward; on close the record takes over the next reward, or is removed
	private void sendClaim(RewardRecord record, RewardRecord copy, RewardRecord next) {
		RewardDialog.getInstance().show(copy.getTitle(),
				copy.getBonuses());
		RewardDialog.getInstance().setListener(
				new ClaimResultListener(this, next, record, copy));
		RewardDialog.getInstance().start();
	}

	private static void readReward(RewardRecord out, DataInputStream in)
			throws IOException {
		out.setId(in.readLong());
		out.setState(in.readByte());
		out.setTitle(in.readUTF());
		out.setDescription(in.readUTF());
		out.setSubtitle(in.readUTF());

		RewardBundle bonus = new RewardBundle();
		out.setBonuses(bonus);
		bonus.setExp(in.readInt());
		bonus.setStamina(in.readInt());
		bonus.setHonor(in.readInt());
		bonus.setGameMoney(in.readInt());
		bonus.setRealMoney(in.readInt());

		ItemCard item = null;
		// A positive int means item details follow, so a record read here holds at most one item
		// entry.
		if (in.readInt() > 0) {
			item = new ItemCard();
			new PacketDecoder();
			PacketDecoder.readItemDetails(item, in);
		}
		// the count is sent even when there is no item
		short count = in.readShort();

		if (item != null) {
			RewardEntry entry = new RewardEntry(item, count);
			bonus.addItem(entry);
		}

		// The claimed flag is not on the wire and stays false for freshly read records.
		out.setReady(in.readBoolean());
	}

	private void readExchangeGift(DataInputStream dis) {
		// The reply layout is result byte, message, and on success a byte count of items, each
		// with duration, icon id, name and count.
		try {
			int result = dis.readByte();
			String message = dis.readUTF();
			if (result == 1) {
				RewardRecord reward = new RewardRecord();
				reward.setTitle("兑换码领取礼包");

				RewardBundle gift = new RewardBundle();
				reward.setBonuses(gift);

				byte cnt = dis.readByte();
				// The count is a signed byte, so a value of zero or less leaves the gift empty.
				for (int i = 0; i < cnt; ++i) {
					ItemCard item = new ItemCard();
					item.setDuration(dis.readInt());
					item.setIconId(dis.readInt());
					item.setName(dis.readUTF());
					short count = dis.readShort();
					RewardEntry entry = new RewardEntry(item, count);
					gift.addItem(entry);
				}

				RewardDialog.getInstance().show(reward.getTitle(), gift);
				RewardDialog.getInstance().setListener(
						new ReleaseListener(this, reward));
				RewardDialog.getInstance().start();
			} else {
				new FloatingText(message, 0xff0000, 0).start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void parse(DataInputStream dis) {
		if (protocolId == 4391169) {
			try {
				byte ok = dis.readByte();
				dis.readUTF();
				if (ok == 1) {
					// The manager is cleared before refilling, so repeated list replies do not
					// duplicate records.
					RewardManager.getInstance().clearAll();
					short cnt = dis.readShort();
					for (int i = 0; i < cnt; ++i) {
						RewardRecord reward = new RewardRecord();
						readReward(reward, dis);

						RewardManager.getInstance().addRecord(reward);
					}

					// If the window was closed before the reply arrived, the records just read are
					// discarded.
					if (RewardWindow.isOpen()) {
						RewardWindow.getInstance().buildRecordList();
					} else {
						RewardManager.getInstance().clearAll();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs even after a read error, so the loading indicator does not stay up on a bad
				// reply.
				if (RewardWindow.isOpen()) {
					RewardWindow.getInstance().hideLoading();
				}
			}
		} else if (protocolId == 4391425) {
			try {
				byte val = dis.readByte();
				String message = dis.readUTF();
				if (val != 1) {
					new FloatingText(message, 16711680, 0).start();
				} else {
					// the claimed reward's id comes from the request that was sent
					ByteArrayInputStream requestBytes = new ByteArrayInputStream(
							super.getData());
					DataInputStream requestIn = new DataInputStream(requestBytes);
					long id = requestIn.readLong();
					RewardRecord record = RewardManager.getInstance().findById(
							id);
					record.setClaimed(true);

					// The snapshot is taken before the dialog closes, because ClaimResultListener
					// may then overwrite record with the next reward.
					RewardRecord old = new RewardRecord();
					record.copyTo(old);
					// A true flag means a follow-on reward is appended to this reply.
					if (dis.readBoolean()) {
						RewardRecord next = new RewardRecord();
						readReward(next, dis);
						sendClaim(record, old, next);
					} else {
						sendClaim(record, old, (RewardRecord) null);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (protocolId == 4261377) {
			try {
				byte ok = dis.readByte();
				dis.readUTF();
				if (ok != 1) {
					return;
				}

				RewardManager manager = RewardManager.getInstance();
				String name = dis.readUTF();
				String description = dis.readUTF();
				RewardInfo info = new RewardInfo();
				info.setName(name);
				info.setDescription(description);
				manager.addInfo(info);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (protocolId == 4261633) {
			this.readExchangeGift(dis);
		}
	}
}
