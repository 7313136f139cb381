/*
 * Singleton handler that decodes three replies, chosen by protocol id. The first replaces the
 * invite list with the received items and rebuilds the panel if it is open. The second answers an
 * invite request: it finds the matching card in the open panel, marks it locked and counts it on
 * success, then rebuilds that card. The third stores a new title on InvitePage and registers the
 * page with TriggerManager. Fields are read in a fixed order, so the layout must match the
 * sender's exactly.
 */
package com.ralbero.invite;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.Container;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class InvitePacketHandler extends PacketHandler {
	private static InvitePacketHandler instance;
	
	
	public static InvitePacketHandler getInstance() {
		if (instance == null)
			instance = new InvitePacketHandler();
		
		return instance;
	}
	

	@Override
	public final void parse(DataInputStream in) {
		byte status;
		switch (this.protocolId) {
			case 3236865:
				try {
					status = in.readByte();
					String message = in.readUTF();
					if (status == 1) {
						// The count and its maximum each come as one byte, before the item count.
						InviteManager.getInstance().setCounts(in.readByte(), in.readByte());
						byte count = in.readByte();
						Vector items = InviteManager.getInstance().getItems();
						
						// Old items are disposed before the new ones are read, so the list holds
						// only the latest reply.
						while (items.size() > 0)
							((TitleInfo) items.remove(0)).dispose();
						
						for (int i = 0; i < count; ++i) {
							// Each item's fields are read in exactly this order. A single
							// misplaced read shifts every later field and item.
							TitleInfo info = new TitleInfo();
							info.setValue(in.readInt());
							info.setName(in.readUTF());
							info.setSort(in.readByte());
							info.setLevel(in.readShort());
							info.setReputation(in.readInt());
							info.setTitleId(in.readInt());
							info.setSubtitle(in.readUTF());
							info.setCount(in.readInt());
							info.setIconId(in.readShort());
							info.setGodName(in.readUTF());
							info.setType(in.readByte());
							info.setGrade(in.readShort());
							info.setFame(in.readInt());
							info.setLocked(in.readBoolean());
							items.add(info);
						}
						
						// The panel is rebuilt only while it is open; otherwise the items stay in
						// InviteManager.
						if (ApotheosisPanel.isOpen())
							ApotheosisPanel.getInstance().buildList();
					} else {
						OverlayManager.showInfoDialog("网络出错", message);
					}
				} catch (IOException e) {
					Log.getInstance();
					Log.logException(e);
				}
				break;
			case 3237121:
				try {
					status = in.readByte();
					String errMsg = in.readUTF();
					
					// the id of the requested general is taken from the data that was sent
					DataInputStream inner = new DataInputStream(new ByteArrayInputStream(super.getData()));
					
					int id = inner.readInt();
					InviteGeneralCard general = null;
					
					if (ApotheosisPanel.isOpen()) {
						// Cards sit three levels deep: rows of the list panel, cells in each row,
						// and cards in each cell. Every child at the card level is cast to
						// InviteGeneralCard.
						Vector rows = ApotheosisPanel.getInstance().getListPanel().getChildren();
						
						for (int j = 0; j < rows.size(); j++) {
							Vector cells = ((Container) rows.get(j)).getChildren();
							
							for (int i = 0; i < cells.size(); i++) {
								Vector cards = ((Container) cells.get(i)).getChildren();
								
								for (int k = 0; k < cards.size(); k++) {
									InviteGeneralCard card = (InviteGeneralCard) cards.get(k);
									if (card.getGeneral().getValue() == id) {
										general = card;
										break;
									}
								}
							}
						}
					}
					
					inner.close();
					
					// If the panel is closed or no card matches, nothing is updated, but the
					// loading dialog is still closed in finally.
					if (general != null) {
						if (status == 1) {
							general.getGeneral().setLocked(true);
							general.startShake();
							// Adds one to the invited count, keeps the maximum, and refreshes the
							// count label through setCounts.
							InviteManager.getInstance().setCounts(InviteManager.getInstance().getCounts()[0] + 1, InviteManager.getInstance().getCounts()[1]);
						} else {
							OverlayManager.showInfoDialog("获取宠物失败", errMsg);
						}
						
						// The card is rebuilt on both outcomes. On success it shows the icon area;
						// on failure it gets a new invite button in place of the disabled one.
						general.buildContent();
						ApotheosisPanel.getInstance().refreshReputation();
					}
				} catch (IOException e) {
					Log.getInstance();
					Log.logException(e);
				} finally {
					// Runs on success, failure and read errors alike, and closes the loading
					// dialog that InviteButtonListener opened.
					OverlayManager.closeLoadingDialog();
				}
				break;
			case 3302145:
				try {
					status = in.readByte();
					in.readUTF();
					if (status == 1) {
						int generalId = in.readInt();
						String title = in.readUTF();
						// Two int fields in this reply are read only to skip past them.
						in.readInt();
						String nextSeal = in.readUTF();
						in.readInt();
						String generalName = in.readUTF();
						InvitePage.getInstance().setGeneral(generalName, generalId, title, nextSeal);
						TriggerManager.getInstance().addListener(InvitePage.getInstance());
					}
				} catch (Exception e) {
					// malformed packets are ignored
				}
				break;
			default:
				break;
		}
	}
}
