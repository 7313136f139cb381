/*
 * Decodes alchemy replies from the server and applies them to the shared RefineManager records
 * and, when AlchemyScreen is open, to that window. parse dispatches on the inherited protocolId.
 * One case rebuilds the whole stove list. One hands a progress update to processUpdateRefinery.
 * Three handle per-stove action results, each identified by a stove id read back from the
 * handler's own data. Most paths check AlchemyScreen.isOpen before touching the window, so a reply
 * arriving after cancel only updates RefineManager. The three per-stove cases close the loading
 * dialog in a finally block, so it closes even when reading fails.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AlchemyHandler extends PacketHandler {
	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static AlchemyHandler updateTransitionTransition;

	private AlchemyHandler() {
	}

	public static AlchemyHandler getInstance() {
		if (updateTransitionTransition == null) {
			updateTransitionTransition = new AlchemyHandler();
		}
		return updateTransitionTransition;
	}

	@Override
	public final void parse(DataInputStream stream) {
		// An id with no case here is ignored and its stream is left unread.
		switch (protocolId) {
		case 3213057:
			processUpdateRefinery(stream);
			break;
		case 3184129:
			try {
				// For status 0 or 2 only the message is shown, even if the screen is closed; any
				// other value goes on to read the stove records.
				byte status = stream.readByte();
				String message = stream.readUTF();
				if (status == 0 || status == 2) {
					OverlayManager.showInfoDialog("老君炼丹", message);
					return;
				}
				// The list is cleared first so records from an earlier reply are not kept
				// alongside the new ones.
				RefineManager.getInstance().clearItems();
				Vector items = RefineManager.getInstance().getRefineItems();
				byte count = stream.readByte();
				// 未在炼丹的炉子数
				int idleCount = 0;
				int i = 0;
				while (i < count) {
					// Each record is read field by field in this fixed order; reading one field
					// too many or too few shifts every later record.
					RefineData refineData = new RefineData();
					refineData.setSuccessRate(stream.readByte());
					refineData.setBaseCost(stream.readInt());
					refineData.setName(stream.readUTF());
					refineData.setStoneCount(stream.readInt());
					refineData.setBonusRate(stream.readByte());
					refineData.setPrice(stream.readInt());
					refineData.setTier(stream.readByte());
					refineData.setMaxTier(stream.readByte());
					refineData.setMinLevel(stream.readByte());
					refineData.setReady(stream.readBoolean());
					if (refineData.isReady()) {
						// For a ready stove, the record's first byte (stored via setSuccessRate)
						// becomes the selected id and the zero-based loop index becomes the
						// screen's selection; if several records are ready, the last one wins.
						RefineManager.getInstance().setSelectedId(refineData.getSuccessRate());
						if (AlchemyScreen.isOpen()) {
							AlchemyScreen.getInstance().setSelectedIndex(i);
						}
					} else {
						idleCount++;
					}
					refineData.setLimit(stream.readShort());
					refineData.setMaxAttempts(stream.readInt());
					byte entryCount = stream.readByte();
					refineData.clearEntries();
					Vector entries = refineData.getEntries();
					// entryCount is a byte counted down to zero. An entry whose item id is 0 or
					// negative reads nothing more and is dropped, so the list can be shorter than
					// the count.
					while (entryCount > 0) {
						entryCount = (byte) (entryCount - 1);
						RefineEntry entry = new RefineEntry();
						int itemId = stream.readInt();
						if (itemId > 0) {
							new PacketDecoder();
							PacketDecoder.readItemDetails(entry.getItemVisual(), stream);
							entry.setLevel(stream.readByte());
							entries.add(entry);
						}
					}
					items.add(refineData);
					i++;
				}
				// If no stove is ready the selection is reset to 0. Example: count 3 with all
				// three idle gives idleCount 3 and selection 0; count 0 also resets it.
				if (idleCount == count) {
					RefineManager.getInstance().setSelectedId(0);
				}
				// The grid is rebuilt only if the window already exists; isOpen never creates
				// it.
				if (AlchemyScreen.isOpen()) {
					AlchemyScreen.getInstance().buildStoveGrid();
				}
			} catch (IOException ex) {
				Log.getInstance().print(3035, "process_acceptAlchemyInfo_0x309601:读入流失败");
				ex.printStackTrace();
			}
			break;
		case 3184385:
			try {
				byte status = stream.readByte();
				String message = stream.readUTF();
				// The stove id comes from the data returned by getData, not from the reply stream;
				// here it is read as an int, while the two later cases read a byte.
				DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
				int refineId = requestStream.readInt();
				requestStream.close();
				RefineData refineData = RefineManager.getInstance().findItemById(refineId);
				// Status 1 stores the new bonus rate and marks the stove ready even when the
				// screen is closed; only the visual updates need the window.
				if (status == 1) {
					refineData.setBonusRate(stream.readByte());
					refineData.setReady(true);
					if (AlchemyScreen.isOpen()) {
						refineData.getCostItem().reset();
						AlchemyScreen.getInstance().markRefining();
						AlchemyScreen.getInstance().showProgress();
					}
				} else if (status == 2) {
					if (AlchemyScreen.isOpen()) {
						// One specific message text shows a different dialog and disables the
						// start button; any other status-2 message is shown as received.
						if (!message.equals("炼丹炉不存在。")) {
							OverlayManager.showInfoDialog("老君炼丹", message);
						} else {
							OverlayManager.showInfoDialog("老君炼丹", "<c=0xFFFF00>该炼丹炉暂不支持本版本。</c>");
							AlchemyScreen.getInstance().disableStartButton();
						}
					}
				} else if (AlchemyScreen.isOpen()) {
					AlchemyScreen.getInstance().dismiss();
					OverlayManager.showInfoDialog("老君炼丹", "网络异常");
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				OverlayManager.closeLoadingDialog();
			}
			break;
		case 3184641:
			try {
				byte status = stream.readByte();
				String message = stream.readUTF();
				DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
				byte refineId = requestStream.readByte();
				requestStream.close();
				RefineData refineData = RefineManager.getInstance().findItemById(refineId);
				if (status == 1) {
					refineData.setBonusRate(stream.readByte());
					// Tier is raised by one locally rather than read from the reply. At a bonus
					// rate of 100 or more the progress panel is rebuilt so its button changes;
					// below 100 only the percentage text is updated.
					refineData.setTier((byte) (refineData.getTier() + 1));
					if (refineData.getBonusRate() >= 100) {
						if (AlchemyScreen.isOpen()) {
							AlchemyScreen.getInstance().showProgress();
						}
					} else if (AlchemyScreen.isOpen()) {
						AlchemyScreen.getInstance().updateProgressText();
					}
				} else if (status == 2) {
					if (AlchemyScreen.isOpen()) {
						OverlayManager.showInfoDialog("老君炼丹", message);
					}
				} else if (AlchemyScreen.isOpen()) {
					AlchemyScreen.getInstance().dismiss();
					OverlayManager.showInfoDialog("老君炼丹", "网络异常");
				}
			} catch (IOException ex) {
				Log.getInstance().print(3035, "process_addFriendById_0x303501:读入流失败");
				ex.printStackTrace();
			} finally {
				OverlayManager.closeLoadingDialog();
			}
			break;
		case 3184897:
			try {
				byte status = stream.readByte();
				String message = stream.readUTF();
				DataInputStream requestStream = new DataInputStream(new ByteArrayInputStream(super.getData()));
				byte refineId = requestStream.readByte();
				requestStream.close();
				RefineData refineData = RefineManager.getInstance().findItemById(refineId);
				if (status == 1) {
					RefineSlotBuilder slotBuilder = new RefineSlotBuilder();
					slotBuilder.markFinished();
					slotBuilder.buildSlots(refineId);
					int attempts = stream.readInt();
					// maxAttempts is only lowered: with 5 stored, a reply of 3 stores 3, while a
					// reply of 7 keeps 5.
					if (attempts < refineData.getMaxAttempts()) {
						refineData.setMaxAttempts(attempts);
					}
				} else if (status == 2) {
					if (AlchemyScreen.isOpen()) {
						OverlayManager.showInfoDialog("老君炼丹", message);
						// On status 2 the record is re-enabled only while the screen is open.
						refineData.setEnabled(true);
					}
				} else if (AlchemyScreen.isOpen()) {
					AlchemyScreen.getInstance().dismiss();
					OverlayManager.showInfoDialog("老君炼丹", "网络异常");
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				OverlayManager.closeLoadingDialog();
			}
		}
	}

	/**
	 * Applies a progress update to the first stove marked ready in RefineManager's list. Its bonus
	 * rate and tier bytes are read only when such a stove exists; otherwise they stay unread.
	 * Status 0 or 2 shows the message if the window is open and stops.
	 */
	private static void processUpdateRefinery(DataInputStream stream) {
		try {
			byte status = stream.readByte();
			String message = stream.readUTF();
			if (status == 2 || status == 0) {
				if (AlchemyScreen.isOpen()) {
					OverlayManager.showInfoDialog("老君炼丹", message);
				}
				return;
			}
			Vector items = RefineManager.getInstance().getRefineItems();
			RefineData refineData = new RefineData();
			for (int i = 0; i < items.size(); i++) {
				if (((RefineData) items.get(i)).isReady()) {
					refineData = (RefineData) items.get(i);
					refineData.setBonusRate(stream.readByte());
					refineData.setTier(stream.readByte());
					if (refineData.getBonusRate() >= 100) {
						if (AlchemyScreen.isOpen()) {
							AlchemyScreen.getInstance().showProgress();
						}
					} else if (AlchemyScreen.isOpen()) {
						AlchemyScreen.getInstance().updateProgressText();
					}
					break;
				}
			}
		} catch (IOException ex) {
			Log.getInstance().print(3035, "process_updateRefineryOperate_0x310701:读入流失败");
			ex.printStackTrace();
		}
	}
}
