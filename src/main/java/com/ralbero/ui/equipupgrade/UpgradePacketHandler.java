/*
 * Parses two server replies. 3291393 announces unlocked upgrade features by configuring and
 * scheduling the shared EquipUpgradeTip. 3313665 delivers the option list to the open
 * EquipUpgradeWindow, or closes that window on failure.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.widget.ScheduleManager;

import java.io.DataInputStream;
import java.util.Vector;

public final class UpgradePacketHandler extends PacketHandler {

	private static UpgradePacketHandler instance = new UpgradePacketHandler();

	private UpgradePacketHandler() {
	}

	public static UpgradePacketHandler getInstance() {
		return instance;
	}

	@Override
	public final void parse(DataInputStream pkt) {
		if (protocolId == 3291393) {
			try {
				int result = pkt.readByte();
				pkt.readUTF();
				if (result == 1) {
					byte count = pkt.readByte();
					// count is a signed byte, so a value read as negative skips the loop; each
					// entry reconfigures and schedules the same shared tip.
					for (byte i = 0; i < count; i++) {
						int upgradeType = pkt.readInt();
						EquipUpgradeTip.getInstance()
								.setUpgradeType(upgradeType);
						ScheduleManager.getInstance().schedule(
								EquipUpgradeTip.getInstance());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (protocolId == 3313665)
			try {
				int result = pkt.readByte();
				pkt.readUTF();
				if (result != 1) {
					if (EquipUpgradeWindow.isOpen()) {
						EquipUpgradeWindow upWin = EquipUpgradeWindow
								.getInstance();
						upWin.dismiss();
					}
					return;
				}
				Vector items = new Vector();
				byte count = pkt.readByte();
				// Each option is read as id int, name UTF, type byte, value int, description UTF;
				// a read error lands in the catch and the partial list is dropped.
				for (byte i = 0; i < count; i++) {
					UpgradeOption item = new UpgradeOption();
					item.setId(pkt.readInt());
					item.setName(pkt.readUTF());
					item.setType(pkt.readByte());
					item.setValue(pkt.readInt());
					item.setDescription(pkt.readUTF());
					items.add(item);
				}
				if (EquipUpgradeWindow.isOpen()) {
					EquipUpgradeWindow upWin = EquipUpgradeWindow
							.getInstance();
					upWin.showItems(items);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
