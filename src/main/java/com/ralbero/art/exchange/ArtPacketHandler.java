/*
 * Applies server replies for the art feature to the model held by ArtManager, then redraws
 * whichever window is open. parse switches on protocolId: the load, exchange, equip and item-list
 * replies are handled inline, and refine, enlighten, decompose and unequip go to private helpers.
 * Every reply starts with a success byte and an error string, and on failure only an info dialog
 * is shown. Several handlers also read a second stream over getData() for the type, id and slot
 * indices, while the new values come from the reply stream in, so both streams must be read in the
 * order shown.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ArtPacketHandler extends PacketHandler {

	private static ArtPacketHandler instance;

	/**
	 * Creates the handler on the first call and returns that same object afterwards.
	 */
	public static ArtPacketHandler getInstance() {
		if (instance == null) {
			instance = new ArtPacketHandler();
		}
		return instance;
	}

	/**
	 * Handles a refine reply. getData() gives the entry type byte, id long and slot index byte.
	 * The reply stream gives the new treasure balance and then the item's complete stat list,
	 * which replaces the old one.
	 */
	private void refine(final DataInputStream in) {
		try {
			ArtEntry entry = null;
			final byte success = in.readByte();
			final String errorMsg = in.readUTF();

			OverlayManager.closeLoadingDialog();
			if (success == 1) {

				final DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(getData()));
				final byte type = dis.readByte();
				final long artId = dis.readLong();
				final byte slotIndex = dis.readByte();

				// An id of zero selects the entry by type instead
				final Vector entries = ArtManager.getInstance().getEntries();
				// The loop does not break, so the last matching entry wins: with id 0 and two
				// entries of type 2, the later one is used.
				for (int i = 0; i < entries.size(); i++) {
					if ((artId == 0 && ((ArtEntry) entries.get(i)).getType() == type)
							|| (artId == ((ArtEntry) entries.get(i)).getId())) {
						entry = (ArtEntry) entries.get(i);
					}
				}
				final ItemInfo item = entry.getSlotList().findSlot(slotIndex)
						.getEquipped();
				ArtManager.getInstance().getPool().setTreasureBalance(in.readInt());
				
				// Clearing first makes the reply the full list rather than an addition, so a count
				// of 0 leaves the item with no stats.
				item.getItems().removeAllElements();
				// The count is a signed byte: 3 gives three records, and a value read as negative
				// gives none. Each record is a kind byte, value int, bonus int and level int, the
				// same layout readArtPiece uses.
				for (byte remaining = in.readByte(); remaining-- > 0;) {
					final ArtStats stats = new ArtStats();
					stats.setKindAndValue(in.readByte(), in.readInt());
					stats.setBonus(in.readInt());
					stats.setLevel(in.readInt());
					item.addItem(stats);
				}

				if (TrainPanel.isOpen()) {
					TrainPanel.open(null, null).refreshSlotRows();
					TrainPanel.open(null, null).rebuildContent();
				}
				dis.close();
			} else {
				OverlayManager.showInfoDialog("洗练失败", errorMsg);
			}
		} catch (final IOException ex) {
			Log.getInstance();
			Log.logException(ex);
		}
	}

	/**
	 * Handles a decompose reply. getData() gives an item timestamp, and each storage slot whose
	 * item has that timestamp has the item released and emptied. The reply stream then gives the
	 * new treasure balance.
	 */
	private void decompose(final DataInputStream in) {
		try {
			final byte success = in.readByte();
			final String errorMsg = in.readUTF();
			OverlayManager.closeLoadingDialog();
			if (success == 1) {

				final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(getData()));
				final long itemTimestamp = dis.readLong();

				final Vector slots = ArtManager.getInstance().getSlots().getSlots();
				for (int i = 0; i < slots.size(); i++) {
					if (((ArtSlot) slots.get(i)).getItem() != null && ((ArtSlot) slots.get(i)).getItem().getTimestamp() == itemTimestamp) {
						((ArtSlot) slots.get(i)).getItem().release();
						((ArtSlot) slots.get(i)).setItem(null);
					}
				}
				ArtManager.getInstance().getPool().setTreasureBalance(in.readInt());

				// The equipped-item list is refreshed before buildDecomposeTab rebuilds the grid
				// from it. refreshCount updates the exchange tab's balance label, which
				// buildDecomposeTab does not rebuild.
				if (ExchangeWindow.isOpen()) {
					ArtManager.getInstance().refreshEquippedItems();
					ExchangeWindow.getInstance().buildDecomposeTab();
					ExchangeWindow.getInstance().refreshCount();
				}
				dis.close();
			} else {
				OverlayManager.showInfoDialog("分解失败", errorMsg);
			}
		} catch (final IOException ex) {
			Log.getInstance();
			Log.logException(ex);
		}
	}

	/**
	 * Handles an unequip reply. The entry and slot come from getData(), the equipped item is taken
	 * off, and a byte from the reply names the storage slot that receives it.
	 */
	private void unequip(final DataInputStream in) {
		try {
			ArtEntry entry = null;
			final byte success = in.readByte();
			final String errorMsg = in.readUTF();
			OverlayManager.closeLoadingDialog();
			// The equip panel is closed whether or not the request succeeded.
			if (EquipPanel.isOpen()) {
				EquipPanel.getInstance().close();
			}
			if (success == 1) {

				final DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(getData()));
				final byte type = dis.readByte();
				final long artId = dis.readLong();
				final byte slotIndex = dis.readByte();
				// This byte comes from the reply stream, not from getData(); -1 means the removed
				// item goes to no storage slot.
				final byte targetSlot = in.readByte();

				final Vector entries = ArtManager.getInstance().getEntries();
				for (int i = 0; i < entries.size(); i++) {
					if ((artId == 0 && ((ArtEntry) entries.get(i)).getType() == type)
							|| (artId == ((ArtEntry) entries.get(i)).getId())) {
						entry = (ArtEntry) entries.get(i);
					}
				}
				final EquipSlot equipSlot = entry.getSlotList().getSlot(slotIndex);
				final ItemInfo removed = equipSlot.getEquipped();
				equipSlot.setEquipped(null);

				// If the slot was already empty, nothing is moved even when a target slot is
				// given.
				if (removed != null && targetSlot != -1) {
					ArtManager.getInstance().getSlots().getSlot(targetSlot)
							.setItem(removed);
				}

				if (SixArtWindow.isOpen()) {
					SixArtWindow.getInstance().buildLayout();
				}
				dis.close();
			} else {
				OverlayManager.showInfoDialog("卸载失败", errorMsg);
			}
		} catch (final IOException ex) {
			Log.getInstance();
			Log.logException(ex);
		}
	}

	/**
	 * Handles an enlighten reply. getData() gives type, id, slot index and the index of one stat,
	 * and the reply rewrites only that stat plus the item's count.
	 */
	private void enlighten(final DataInputStream in) {
		try {
			ArtEntry entry = null;
			final byte success = in.readByte();
			final String errorMsg = in.readUTF();

			OverlayManager.closeLoadingDialog();
			if (success == 1) {

				final DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(super.getData()));
				final byte type = dis.readByte();
				final long artId = dis.readLong();
				final byte slotIndex = dis.readByte();
				final byte statIndex = dis.readByte();

				final Vector entries = ArtManager.getInstance().getEntries();
				for (int i = 0; i < entries.size(); i++) {
					if ((artId == 0L && ((ArtEntry) entries.get(i)).getType() == type)
							|| (artId == ((ArtEntry) entries.get(i)).getId())) {
						entry = (ArtEntry) entries.get(i);
					}
				}
				// The reply replaces the stat at statIndex in this order: kind and value, then
				// level, then bonus, and finally the item count. Level comes before bonus here,
				// the reverse of the stat records in refine and readArtPiece.
				final ItemInfo item = entry.getSlotList().findSlot(slotIndex).getEquipped();
				for (int i = 0; i < item.getItems().size(); i++) {
				}

				((ArtStats) item.getItems().get(statIndex)).setKindAndValue(in.readByte(), in.readInt());
				((ArtStats) item.getItems().get(statIndex)).setLevel(in.readInt());
				((ArtStats) item.getItems().get(statIndex)).setBonus(in.readInt());
				item.setCount(in.readInt());

				if (TrainPanel.isOpen()) {
					TrainPanel.open(null, null).refreshSlotRows();
					TrainPanel.open(null, null).rebuildContent();
				}
				dis.close();
			} else {
				OverlayManager.showInfoDialog("参悟失败", errorMsg);
			}
		} catch (final IOException ex) {
			Log.getInstance();
			Log.logException(ex);
		}
	}

	/**
	 * Reads one full piece in this order: timestamp long, index int, tier int, icon type byte,
	 * quality byte, title UTF string, count int, treasure value int, then a byte-counted list of
	 * stat records. The load reply uses it for stored and equipped pieces, and the exchange reply
	 * uses it too, so a layout change affects all of them.
	 */
	private static ItemInfo readArtPiece(final DataInputStream in)
			throws IOException {
		final ItemInfo piece = new ItemInfo();
		piece.setTimestamp(in.readLong());
		piece.setIndex(in.readInt());
		piece.setTier(in.readInt());
		piece.setIconType(in.readByte());
		piece.setQuality(in.readByte());
		piece.setTitle(in.readUTF());
		piece.setCount(in.readInt());
		piece.setTreasureValue(in.readInt());
		for (byte remaining = in.readByte(); remaining-- > 0;) {
			final ArtStats stats = new ArtStats();
			stats.setKindAndValue(in.readByte(), in.readInt());
			stats.setBonus(in.readInt());
			stats.setLevel(in.readInt());
			piece.addItem(stats);
		}
		return piece;
	}

	/**
	 * Dispatches on the inherited protocolId; an id with no case is ignored, and nothing is read
	 * from in.
	 */
	@Override
	public final void parse(final DataInputStream in) {
		switch (protocolId) {
		// Full load, in this order: pool costs and balance, two fill bytes for the storage slots,
		// a slot-layout template, the stored pieces, then every entry with its equipped pieces.
		case 3216897:
			try {
				final byte success = in.readByte();
				final String errorMsg = in.readUTF();
				if (success == 1) {
					final TrainStats pool = ArtManager.getInstance().getPool();
					pool.setBaseTreasureCost(in.readInt());
					pool.setTreasurePerTrain(in.readInt());
					pool.setBaseIngotCost(in.readInt());
					pool.setIngotPerTrain(in.readInt());
					pool.setTreasureBalance(in.readInt());
					final ArtSlotList slots = ArtManager.getInstance().getSlots();
					slots.fill(in.readByte(), in.readByte());
					// The template holds a byte index and a selected flag for each slot, and it is
					// used only to seed each entry's slot list.
					final byte slotCount = in.readByte();
					final SlotContainer template = new SlotContainer();
					template.resize(slotCount);
					for (byte slot = 0; slot < slotCount; ++slot) {
						template.updateSlot(slot, in.readByte(), in.readBoolean());
					}

					// Each stored piece is preceded by its storage slot index, and replaceItem
					// puts it into the slot list.
					for (byte remaining = in.readByte(); remaining-- > 0;) {
						final ArtSlot artSlot = new ArtSlot();
						artSlot.setIndex(in.readByte());
						artSlot.setItem(readArtPiece(in));
						slots.replaceItem(artSlot);
					}

					for (byte entryCount = in.readByte(); entryCount-- > 0;) {
						final ArtEntry entry = new ArtEntry();
						entry.setType(in.readByte());
						entry.setId(in.readLong());
						entry.setHeadId(in.readShort());
						entry.setName(in.readUTF());
						// Each entry starts with a copy of the shared slot layout
						final SlotContainer entrySlots = entry.getSlotList();
						entrySlots.resize(template.getSlotCount());
						for (byte slot = 0; slot < template.getSlotCount(); ++slot) {
							entrySlots.updateSlot(slot, template.getSlot(slot).getSlotIndex(),
									template.getSlot(slot).isSelected());
						}

						for (byte pieceCount = in.readByte(); pieceCount-- > 0;) {
							entrySlots.equipIntoSlot(readArtPiece(in));
						}

						ArtManager.getInstance().getEntries().add(entry);
					}
					if (SixArtWindow.isOpen()) {
						SixArtWindow.getInstance().buildLayout();
					}
				} else {
					OverlayManager.showInfoDialog("读取失败", errorMsg);
				}
			} catch (final IOException ex) {
				Log.getInstance();
				Log.logException(ex);
			}
			break;
		// Exchange reply: the new balance and one acquired piece with its storage slot. The
		// equipped-item list is refreshed before showExchangeView rebuilds the window from it.
		case 3217409:
			try {
				final byte success = in.readByte();
				final String errorMsg = in.readUTF();
				OverlayManager.closeLoadingDialog();
				if (success == 1) {
					ArtManager.getInstance().getPool().setTreasureBalance(in.readInt());
					final ArtSlot artSlot = new ArtSlot();
					artSlot.setIndex(in.readByte());
					artSlot.setItem(readArtPiece(in));
					ArtManager.getInstance().getSlots().replaceItem(artSlot);

					ArtManager.getInstance().refreshEquippedItems();
					if (ExchangeWindow.isOpen()) {
						ExchangeWindow.getInstance().showExchangeView();
					}
				} else {
					OverlayManager.showInfoDialog("兑换失败", errorMsg);
				}
			} catch (final IOException ex2) {
				Log.getInstance();
				Log.logException(ex2);
			}
			break;
		// Equip reply. The source storage slot comes from getData(), and its piece moves into the
		// entry's slot that matches its icon type. Any piece displaced from there goes to the
		// storage slot named by the reply byte, or to none when that byte is -1.
		case 3217665:
			try {
				final byte success = in.readByte();
				final String errorMsg = in.readUTF();
				OverlayManager.closeLoadingDialog();
				if (EquipPanel.isOpen()) {
					EquipPanel.getInstance().close();
				}
				if (success == 1) {

					final DataInputStream dis = new DataInputStream(
							new ByteArrayInputStream(super.getData()));
					final byte type = dis.readByte();
					final long artId = dis.readLong();
					final byte sourceSlot = dis.readByte();
					final ArtSlot artSlot = ArtManager.getInstance().getSlots()
							.getSlot(sourceSlot);

					final Vector entries = ArtManager.getInstance().getEntries();
					ArtEntry entry = null;
					for (int i = 0; i < entries.size(); i++) {
						if ((artId == 0 && ((ArtEntry) entries.get(i)).getType() == type)
								|| (artId == ((ArtEntry) entries.get(i)).getId())) {
							entry = (ArtEntry) entries.get(i);
						}
					}

					final EquipSlot equipSlot = entry.getSlotList()
							.findSlot(artSlot.getItem().getIconType());
					final ItemInfo previous = equipSlot.getEquipped();
					equipSlot.setEquipped(artSlot.getItem());
					artSlot.setItem(null);

					final byte targetSlot = in.readByte();
					if (previous != null && targetSlot != -1) {
						ArtManager.getInstance().getSlots().getSlot(targetSlot)
								.setItem(previous);
					}
					if (SixArtWindow.isOpen()) {
						SixArtWindow.getInstance().buildLayout();
					}
					dis.close();
				} else {
					OverlayManager.showInfoDialog("装备失败", errorMsg);
				}
			} catch (final IOException ex3) {
				Log.getInstance();
				Log.logException(ex3);
			}
			break;
		// Item-list reply: a short count, then items with index, tier, icon type, quality, title
		// and treasure value only, without the timestamp, count or stats that readArtPiece reads.
		case 3217153:
			try {
				final byte success = in.readByte();
				final String errorMsg = in.readUTF();
				if (success == 1) {
					final short itemCount = in.readShort();
					final Vector activeItems = ArtManager.getInstance().getActiveItems();
					// The old items are released before refilling, so the list ends up holding
					// only this reply's items.
					while (activeItems.size() > 0) {
						((ItemInfo) activeItems.remove(0)).release();
					}
					for (short index = 0; index < itemCount; ++index) {
						final ItemInfo item = new ItemInfo();
						item.setIndex(in.readInt());
						item.setTier(in.readInt());
						item.setIconType(in.readByte());
						item.setQuality(in.readByte());
						item.setTitle(in.readUTF());
						item.setTreasureValue(in.readInt());
						activeItems.add(item);
					}

					// The exchange view shows the size of the equipped-item list, so that list is
					// refreshed before the view is rebuilt.
					ArtManager.getInstance().refreshEquippedItems();
					if (ExchangeWindow.isOpen()) {
						ExchangeWindow.getInstance().showExchangeView();
					}
				} else {
					OverlayManager.showInfoDialog("兑换失败", errorMsg);
				}
			} catch (final IOException ex4) {
				Log.getInstance();
				Log.logException(ex4);
			}
			break;
		case 3219713:
			refine(in);
			break;
		case 3219969:
			enlighten(in);
			break;
		case 3220225:
			decompose(in);
			break;
		case 3219457:
			unequip(in);
			break;
		}
	}
}
