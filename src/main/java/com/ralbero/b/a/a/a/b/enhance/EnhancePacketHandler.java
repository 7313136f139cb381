/*
 * Decodes server replies for the equipment enhancement screens and writes them into shared
 * singletons: parse dispatches on protocolId to an inline branch or a helper, one per reply. Each
 * reply begins with a result byte and a UTF message; where the result is checked, a value other
 * than 1 shows the message as red floating text, otherwise the rest of the stream is read in a
 * fixed order into TrackManager tracks, EntryPool entries, UpgradeState and UpgradeItemList.
 * Several handlers also read getData(), a second buffer holding values such as a track key, a slot
 * index or screen coordinates. Most handlers close the loading dialog in a finally block whether
 * decoding succeeded or threw.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.ui.equipupgrade.UpgradeDialog;
import com.ralbero.app.log.Log;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.equip.upgrade.CardSlot;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class EnhancePacketHandler extends PacketHandler {

	/**
	 * Created eagerly; the instance methods that read getData() or pass this to a listener run on
	 * it.
	 */
	private static EnhancePacketHandler instance = new EnhancePacketHandler();

	public static EnhancePacketHandler getInstance() {
		return instance;
	}

	/**
	 * Applies a gem inlay reply: getData() gives the track key, the slot index and four ints for
	 * the move effect, while the reply stream gives the track's attribute blocks, the card now in
	 * the slot, the slot's next inlay offer and tracks whose auto upgrade is switched off, in
	 * exactly that order.
	 */
	private void handleGemInlay(DataInputStream in) {

		try {
			byte result = in.readByte();
			String desc = in.readUTF();
			if (result == 1) {
				ItemCard card;
				ItemSlot entry;
				new PacketDecoder();
				DataInputStream ext = new DataInputStream(new ByteArrayInputStream(getData()));
				long tid = ext.readLong();
				int slot = ext.readInt();
				int x = ext.readInt();
				int y = ext.readInt();
				int radius = ext.readInt();
				int width = ext.readInt();

				// If no track matches the key, the next config call throws, the catch logs it and
				// the rest of the reply is dropped.
				UpgradeTrack track = TrackManager.getInstance().findByKey(tid);

				int unitCount = in.readByte();
				// The count is a signed byte, so at most 127 attribute blocks; the array is sized
				// before the loop fills it.
				track.getConfig().createAttributes((byte) unitCount);
				for (byte i = 0; i < unitCount; i++) {
					PacketDecoder.readStatBlock(track.getConfig().getAttributes()[i], in);
				}

				CardSlot[] slots = track.getConfig().getSlots();
				// A positive int flags that an item record follows; otherwise card stays null and
				// the listener clears the slot's linked card.
				if (in.readInt() > 0) {
					card = new ItemCard();
					PacketDecoder.readItemDetails(card, in);
				} else {
					card = null;
				}

				// An index from getData() outside slots throws ArrayIndexOutOfBoundsException,
				// which the catch logs, abandoning the reply.
				CardSlot unit = slots[slot];

				// The slot is not updated here. InlayEffectListener writes the decoded card into the
				// slot when the move effect calls onMove.
				MoveEffect effect2 = new MoveEffect();
				effect2.setPosition(x, y, radius, width);
				effect2.setRadius(80);
				effect2.setListener(new InlayEffectListener(this, card, unit));
				effect2.start();

				// Without a next item the entry stays empty and the slot is selected; with one it
				// gets costs, flags and the item.
				entry = new ItemSlot();
				if (in.readInt() > 0) {
					ItemCard item = new ItemCard();
					PacketDecoder.readItemDetails(item, in);

					int gameMoneyCost = in.readInt();
					int realMoneyCost = in.readInt();
					entry.setGameMoneyCost(gameMoneyCost);
					entry.setRealMoneyCost(realMoneyCost);
					entry.activate();

					// The flag maps to a bag count of 2 or 0.
					if (in.readBoolean()) {
						entry.setBagCount(2);
					} else {
						entry.setBagCount(0);
					}
					entry.setVisible(in.readBoolean());
					entry.setItem(item);
				} else {
					entry.setItem(null);
					slots[slot].select();
				}

				// Listed tracks stop auto upgrading; keys with no track are skipped.
				byte cnt = in.readByte();
				for (byte i = 0; i < cnt; i++) {
					long uid = in.readLong();
					UpgradeTrack tt = TrackManager.getInstance().findByKey(uid);
					if (tt != null) {
						tt.setAutoUpgrade(false);
					}
				}

				// The slot index doubles as the entry's kind and as its position in the pool
				// array.
				entry.setKind((byte) slot);
				EntryPool.getInstance().getEntries()[slot] = entry;
			} else {
				FloatingText effect2 = new FloatingText(desc, 0xff0000, 0);
				effect2.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			OverlayManager.closeLoadingDialog();
		}
	}

	/**
	 * Applies a successful advance: builds info from the advance panel's selected card, overwrites
	 * its type, id, bound flag and details from the reply, deactivates listed tracks, reloads
	 * UpgradeState, then starts the upgrade animation at the coordinates in getData().
	 */
	private void handleAdvanceResult(DataInputStream in) {

		try {
			byte result = in.readByte();
			String desc = in.readUTF();
			if (result == 1) {
				new PacketDecoder();
				EquipmentCard srcInfo = EnhanceDialog.getInstance().getAdvancePanel().getSelectedItemInfo();
				EquipmentCard info = new EquipmentCard();
				info.copyFrom(srcInfo);
				if (in.readInt() > 0) {
					// version and type are read only to advance the stream. When cnt is above 1,
					// each pass overwrites grade, id and grouping, so only the last entry's
					// values remain.
					long version = in.readLong();
					byte cnt = in.readByte();
					for (byte i = 0; i < cnt; i++) {
						int type = in.readByte();
						byte grade = in.readByte();
						long id = in.readLong();
						info.setItemType(grade);
						info.allocateIds(1);
						info.setId(0, id);
						boolean b1 = in.readBoolean();
						info.setBound(b1);
						if (in.readInt() > 0) {
							PacketDecoder.readItemDetails(info, in);
						}
					}
				}
				byte cnt = in.readByte();
				for (byte i = 0; i < cnt; i++) {
					// Each listed track is marked inactive; a key with no track throws and aborts
					// the rest of the reply.
					TrackManager.getInstance().findByKey(in.readLong()).setActive(false);
				}
				boolean upgrade = in.readBoolean();
				UpgradeState.getInstance().setEnabled(upgrade);
				// When the flag is false the server sends none of the stage, count or source
				// fields, so nothing more is read for this block.
				if (UpgradeState.getInstance().isEnabled()) {
					int version = in.readShort();
					UpgradeState.getInstance().setStage(version);
					UpgradeState.getInstance().setCount(in.readInt());
					// The second short is kept in version but becomes the source card's count, not
					// the stage.
					version = in.readShort();
					if (in.readInt() > 0) {
						EquipmentCard current = new EquipmentCard();
						PacketDecoder.readItemDetails(current, in);
						current.setCount(version);
						cnt = in.readByte();
						for (byte i = 0; i < cnt; i++) {
							EquipSlot entry = new EquipSlot();
							entry.setCost(in.readShort());
							entry.setLevel(in.readInt());

							if (in.readInt() > 0) {
								ItemCard card = new ItemCard();
								PacketDecoder.readItemDetails(card, in);
								entry.setItem(card);
							}
							// Every level-2 entry goes to setResult and all others to addEntry.
							if (entry.getLevel() == 2) {
								UpgradeState.getInstance().setResult(entry);
							} else {
								UpgradeState.getInstance().addEntry(entry);
							}
						}
						UpgradeState.getInstance().setSource(current);
					}
				}
				UpgradeState.getInstance().reset();

				// Here getData() holds only two ints, the animation's center, unlike the buffers
				// read by the other handlers.
				DataInputStream ext = new DataInputStream(new ByteArrayInputStream(getData()));
				int itemX = ext.readInt();
				int itemY = ext.readInt();
				com.ralbero.b.a.a.a.b.enhance.UpgradeDialog.getInstance().setCenter(itemX, itemY);

				com.ralbero.b.a.a.a.b.enhance.UpgradeDialog.getInstance().setItem(info, info.getIconId(), info.getName(), info.getLevel());
				// Only with the dialog open is the selection cleared and the animation given a
				// target at the panel origin.
				if (EnhanceDialog.isOpen()) {
					EnhanceDialog.getInstance().getAdvancePanel().clearSelection();
					com.ralbero.b.a.a.a.b.enhance.UpgradeDialog.getInstance().setTarget(EnhanceDialog.getInstance().getAdvancePanel().getOriginX(), EnhanceDialog.getInstance().getAdvancePanel().getOriginY());
				}

				com.ralbero.b.a.a.a.b.enhance.UpgradeDialog.getInstance().start();
			} else {
				FloatingText effect2 = new FloatingText(desc, 0xff0000, 0);
				effect2.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			OverlayManager.closeLoadingDialog();
		}
	}

	/**
	 * Same layout as the upgrade block in handleAdvanceResult, plus an extra tail for card type 2.
	 */
	private static void handleAdvanceInfo(DataInputStream in) {

		try {
			byte result = in.readByte();
			String desc = in.readUTF();
			if (result == 1) {
				boolean enabled = in.readBoolean();
				UpgradeState.getInstance().setEnabled(enabled);
				if (UpgradeState.getInstance().isEnabled()) {
					int version = in.readShort();
					UpgradeState.getInstance().setStage(version);
					UpgradeState.getInstance().setCount(in.readInt());
					version = in.readShort();
					if (in.readInt() > 0) {
						EquipmentCard current = new EquipmentCard();
						new PacketDecoder();
						PacketDecoder.readItemDetails(current, in);
						current.setCount(version);
						// Entries are released before refilling here, whereas handleAdvanceResult
						// adds entries without releasing.
						UpgradeState.getInstance().releaseEntries();
						int cnt = in.readByte();
						for (byte i = 0; i < cnt; i++) {
							EquipSlot entry = new EquipSlot();
							entry.setCost(in.readShort());
							entry.setLevel(in.readInt());

							if (in.readInt() > 0) {
								ItemCard card = new ItemCard();
								PacketDecoder.readItemDetails(card, in);
								// extra fields of this card type are read and skipped
								int cardType = in.readByte();
								// Only type 2 has this tail; its five fields must be consumed so
								// the next entry's cost short is read at the right position.
								if (cardType == 2) {
									int shapeID = in.readByte();
									int reqLevel = in.readInt();
									long progress = in.readInt();
									String reqItemName = in.readUTF();
									int reqItemNum = in.readInt();

								}
								entry.setItem(card);
							}
							if (entry.getLevel() == 2) {
								UpgradeState.getInstance().setResult(entry);
							} else {
								UpgradeState.getInstance().addEntry(entry);
							}
						}
						UpgradeState.getInstance().setSource(current);
					}
				} else if (EnhanceDialog.isOpen()) {
					EnhanceDialog.getInstance().getAdvancePanel().clearSelection();
				}
			} else {
				FloatingText effect2 = new FloatingText(desc, 0xff0000, 0);
				effect2.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			OverlayManager.closeLoadingDialog();
		}
	}

	/**
	 * Does not check the result byte: activates every listed track, then relabels the open
	 * UpgradeDialog panel, does nothing if EnhanceDialog or NewFunctionWindow is already open, or
	 * else schedules NewFunctionWindow. This UpgradeDialog is the imported one, not the
	 * same-package class used in handleAdvanceResult.
	 */
	private static void handleAdvanceUnlock(DataInputStream in) {

		try {
			byte result = in.readByte();
			String desc = in.readUTF();
			byte cnt = in.readByte();
			for (byte i = 0; i < cnt; i++) {
				long uid = in.readLong();
				UpgradeTrack track = TrackManager.getInstance().findByKey(uid);
				if (track != null) {
					track.setActive(true);
				}
			}
			if (EnhanceDialog.isOpen()) {
			} else if (UpgradeDialog.isOpen()) {
				// Sets a fixed label as the panel's selected name.
				UpgradeDialog.getInstance().getEnhancePanel().setSelectedName("进阶");
			} else if (NewFunctionWindow.isOpen()) {
			} else {
				ScheduleManager.getInstance().schedule(NewFunctionWindow.getInstance());
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads each listed track's level and stat items, the cost table shared by all tracks and
	 * the UpgradeItemList offers; the loading dialog is not closed here.
	 */
	private static void handleItemList(DataInputStream in) {

		try {
			byte result = in.readByte();
			in.readUTF();
			if (result == 1) {
				UpgradeItemList.getInstance().setBonusPercent(in.readInt());
				new PacketDecoder();
				byte cnt = in.readByte();
				for (byte i = 0; i < cnt; i++) {
					long tid = in.readLong();
					// A key with no track throws on setLevel, and the catch abandons the rest of
					// the list.
					UpgradeTrack track = TrackManager.getInstance().findByKey(tid);
					track.setLevel(in.readShort());
					int unitCount = in.readByte();
					track.createItems(unitCount);
					for (byte j = 0; j < unitCount; j++) {
						PacketDecoder.readStatBlock(track.getItems()[j], in);
					}
				}
				// A negative count throws NegativeArraySizeException, which the catch logs.
				short costCnt = in.readShort();
				int[] costList = new int[costCnt];
				for (short i = 0; i < costList.length; i++) {
					costList[i] = in.readInt();
				}
				for (int i = 0; i < TrackManager.getInstance().getTracks().length; i++) {
					if (TrackManager.getInstance().getTracks()[i] == null) {
						continue;
					}
					// Costs are stored from index 1: for three costs c0, c1, c2 the table size is
					// set to 3, then setCost(1, c0), setCost(2, c1), setCost(3, c2), on every
					// non-null track.
					TrackManager.getInstance().getTracks()[i].setCostTableSize(costList.length);
					for (int j = 0; j < costList.length; j++) {
						TrackManager.getInstance().getTracks()[i].setCost(j + 1, costList[j]);
					}
				}
				// Old offers are cleared first so the list holds exactly the offers in this reply.
				UpgradeItemList.getInstance().clearItems();
				short cnt2 = in.readShort();
				for (short i = 0; i < cnt2; i++) {
					UpgradeSlot item = new UpgradeSlot();
					item.setGrade(in.readShort());
					if (in.readInt() > 0) {
						ItemCard card = new ItemCard();
						new PacketDecoder();
						PacketDecoder.readItemDetails(card, in);
						item.setItem(card);
					}
					item.setMaxCount(in.readShort());
					item.setCost(in.readInt());
					UpgradeItemList.getInstance().addItem(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies an upgrade: the track key comes from getData(), then level, enhance level, count,
	 * attribute and item blocks and a fresh offer list come from the reply. The attribute and item
	 * arrays are reused without resizing, so their counts must not exceed the sizes set by earlier
	 * replies.
	 */
	private void handleUpgradeResult(DataInputStream in) {

		try {
			byte result = in.readByte();
			String desc = in.readUTF();
			if (result == 1) {
				new PacketDecoder();
				DataInputStream ext = new DataInputStream(new ByteArrayInputStream(getData()));
				long tid = ext.readLong();
				int selIdx = in.readShort();
				UpgradeTrack track = TrackManager.getInstance().findByKey(tid);
				track.getConfig().setLevel(selIdx);

				track.getConfig().setEnhanceLevel(in.readInt());
				track.getConfig().setCount(in.readInt());
				byte baseCount = in.readByte();
				for (int i = 0; i < baseCount; i++) {
					PacketDecoder.readStatBlock(track.getConfig().getAttributes()[i], in);
				}
				baseCount = in.readByte();
				for (int i = 0; i < baseCount; i++) {
					PacketDecoder.readStatBlock(track.getItems()[i], in);
				}
				UpgradeItemList.getInstance().clearItems();
				short itemCount = in.readShort();
				for (short i = 0; i < itemCount; i++) {
					UpgradeSlot item = new UpgradeSlot();
					item.setGrade(in.readShort());
					if (in.readInt() > 0) {
						ItemCard card = new ItemCard();
						PacketDecoder.readItemDetails(card, in);
						item.setItem(card);
					}
					item.setMaxCount(in.readShort());
					item.setCost(in.readInt());
					UpgradeItemList.getInstance().addItem(item);
				}

				// When the dialog is closed, the offers just read are cleared again.
				if (EnhanceDialog.isOpen()) {
					EnhanceDialog.getInstance().getUpgradePanel().refresh();
					EnhanceDialog.getInstance().getUpgradePanel().reset();
				} else {
					UpgradeItemList.getInstance().clearItems();
				}
			} else {
				FloatingText effect = new FloatingText(desc, 0xff0000, 0);
				effect.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			OverlayManager.closeLoadingDialog();
		}
	}

	@Override
	public final void parse(DataInputStream in) {

		// Track list reply: sets the levels, rebuilds tracks for each group that has an item
		// record, then applies activation and auto-upgrade flags by key; it does not close the
		// loading dialog.
		if (protocolId == 3179009) {
			try {
				byte result = in.readByte();
				String desc = in.readUTF();
				if (result == 1) {
					int selIdx = in.readShort();
					UpgradeState.getInstance().setLevel(selIdx);
					selIdx = in.readShort();
					EntryPool.getInstance().setRequiredLevel((short) selIdx);
					// The third short is read but not stored.
					selIdx = in.readShort();
					byte cnt = in.readByte();
					for (int i = 0; i < cnt; i++) {
						int type = in.readByte();
						long id = in.readLong();
						short stage = in.readShort();
						String title = in.readUTF();
						if (in.readInt() > 0) {
							id = in.readLong();
							// clearTracks runs once per group with an item record, so a later such
							// group's tracks replace an earlier group's.
							TrackManager.getInstance().clearTracks();
							byte cnt2 = in.readByte();
							for (byte j = 0; j < cnt2; j++) {
								EquipmentCard current = new EquipmentCard();
								UpgradeTrack track = new UpgradeTrack(current);
								type = in.readByte();
								current.setItemType(in.readByte());
								// Every track built here holds one id.
								current.allocateIds(1);
								long trackId = in.readLong();
								current.setId(0, trackId);
								boolean grouped = in.readBoolean();
								current.setBound(grouped);
								if (in.readInt() > 0) {
									new PacketDecoder();
									PacketDecoder.readItemDetails(current, in);
								}
								current.setCount(in.readInt());
								current.setEnhanceLevel(in.readInt());
								TrackManager.getInstance().setTrack(track);
							}
						}
						// Tracks in this list become active; keys with no track are skipped.
						byte cnt2 = in.readByte();
						for (byte j = 0; j < cnt2; j++) {
							long tid = in.readLong();
							UpgradeTrack track = TrackManager.getInstance().findByKey(tid);
							if (track != null) {
								track.setActive(true);
							}
						}
						cnt2 = in.readByte();
						for (byte j = 0; j < cnt2; j++) {
							long tid = in.readLong();
							UpgradeTrack track = TrackManager.getInstance().findByKey(tid);
							if (track != null) {
								track.setAutoUpgrade(true);
							}
						}
						// This third list of ids is consumed only to keep the stream aligned.
						cnt2 = in.readByte();
						for (byte j = 0; j < cnt2; j++) {
							long itemId = in.readLong();
						}
					}
					// A trailing byte and two longs close the reply.
					selIdx = in.readByte();
					in.readLong();
					in.readLong();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (protocolId == 3179777) {
			try {
				byte result = in.readByte();
				String desc = in.readUTF();
				if (result == 1) {
					new PacketDecoder();
					DataInputStream ext = new DataInputStream(new ByteArrayInputStream(getData()));
					long tid = ext.readLong();
					UpgradeTrack track = TrackManager.getInstance().findByKey(tid);

					byte cnt = in.readByte();
					EntryPool.getInstance().allocate(cnt);
					track.getConfig().allocateSockets(cnt);
					CardSlot[] slots = track.getConfig().getSlots();
					// The loop runs over the slots array, so the stream must hold one card record
					// and one offer record per slot in order.
					for (byte i = 0; i < slots.length; i++) {
						if (in.readInt() > 0) {
							ItemCard card = new ItemCard();
							PacketDecoder.readItemDetails(card, in);
							slots[i].setEnabled(true);
							slots[i].setLinkedCard(card);
						} else {
							slots[i].setEnabled(false);
							slots[i].setLinkedCard(null);
						}

						ItemSlot entry = new ItemSlot();
						entry.setKind(i);
						if (in.readInt() > 0) {
							ItemCard item = new ItemCard();
							PacketDecoder.readItemDetails(item, in);
							entry.setItem(item);

							int gameMoneyCost = in.readInt();
							int realMoneyCost = in.readInt();
							entry.setGameMoneyCost(gameMoneyCost);
							entry.setRealMoneyCost(realMoneyCost);
							entry.activate();

							// Here the flag maps to a bag count of 1 or 0.
							if (in.readBoolean()) {
								entry.setBagCount(1);
							} else {
								entry.setBagCount(0);
							}
							entry.setVisible(in.readBoolean());
						} else {
							entry.setItem(null);
							slots[i].select();
						}
						EntryPool.getInstance().setEntry(i, entry);
					}
				} else {
					FloatingText effect2 = new FloatingText(desc, 0xff0000, 0);
					effect2.start();
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			} finally {
				OverlayManager.closeLoadingDialog();
			}
		} else if (protocolId == 3180033) {
			handleGemInlay(in);
		} else if (protocolId == 3180289) {
			handleAdvanceInfo(in);
		} else if (protocolId == 3180545) {
			handleAdvanceResult(in);
		} else if (protocolId == 3343361) {
			handleItemList(in);
		} else if (protocolId == 3343617) {
			handleUpgradeResult(in);
		} else if (protocolId != 4199425 && protocolId == 3347457) {
			handleAdvanceUnlock(in);
		}
	}
}
