/*
 * Decodes guild-related server replies and folds them into the shared state that GuildData holds:
 * the guild list, my guild page, buildings, goods, formation roles and war state. parse switches
 * on the inherited protocolId and either decodes the reply inline or hands the stream to one of
 * the private helpers. Each branch first reads a reply byte and a message; 0 or 2 shows the
 * message in a dialog and stops, and any other value goes on to read the rest. The remaining
 * fields must be read in exactly the wire order, because one missing or extra read shifts every
 * field after it. After reading, the matching screen is refreshed if it is open; otherwise much of
 * what was just read is cleared or released again.
 */
package com.ralbero.guild;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButtonHandler;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 公会相关数据包处理
 */
public final class TongPanel extends PacketHandler {
	
	
	/**
	 * 公会静态对象
	 */
	private static TongPanel guildCache;
	

	/**
	 * 私有构造函数
	 */
	private TongPanel() {
	}
	
	/**
	 * 获得公会静态对象
	 */
	public static TongPanel getInstance() {
		// The instance is created lazily on the first call, and later calls return that same
		// object.
		if (guildCache == null) {
			guildCache = new TongPanel();
		}
		return guildCache;
	}
	
	
	
	/**
	 * 处理出战记录数据包
	 */
	private static void handleBattleRecords(DataInputStream in, byte type)
			throws IOException {
		// The list is looked up through the GuildData war state on each call, not passed in. For
		// type 0, 1 or 2 this fetches the matching record list.
		Vector recordList = GuildData.getInstance().getWarState()
				.getListByType(type);
		// When the war state has no list for this type, no part of the block is read, and the stream
		// stays at its count.
		if (recordList != null) {
			// Old entries are taken from the front and released one at a time, so the list is
			// empty before the new block is read into it.
			while (recordList.size() > 0) {
				WarRosterEntry e = (WarRosterEntry) recordList.remove(0);
				e.release();
			}
			String text;
			// Each record holds eight fields in this order: int, UTF, int, UTF, int, UTF, int,
			// UTF. The count is a short, so a negative value makes the loop run zero times.
			short size = in.readShort();
			for (short i = 0; i < size; i++) {
				// text is reset for each record, so a label built for one entry never carries over
				// to the next.
				text = null;
				WarRosterEntry entry = new WarRosterEntry();
				entry.setId(in.readInt());
				entry.setName(in.readUTF());
				entry.setPower(in.readInt());
				entry.setTitle(in.readUTF());
				entry.setLevel(in.readInt());
				entry.setDesc(in.readUTF());
				entry.setCount(in.readInt());
				entry.setTag(in.readUTF());
				// The type decides the label's shape. Type 0 names both sides with name and title.
				// Type 1 gives only the title. Type 2 is phrased from the local player's side.
				switch (type) {
				case 0:
					text = "<c=0x009944>【" + entry.getName() + "】</c>的<c=0xffff00>"
							+ entry.getTitle() + "</c>击败了<c=0xffff00>【"
							+ entry.getDesc() + "】</c>的<c=0x009944>"
							+ entry.getTag() + "</c>。";
					break;
				case 1:
					text = "<c=0xffff00>" + entry.getTitle()
							+ "</c>击败了<c=0xffff00>【" + entry.getDesc()
							+ "】</c>的<c=0x009944>" + entry.getTag() + "</c>。";
					break;
				case 2:
					// The local owner id is cast to int and compared with the power field. If it
					// matches, the victory sentence is built.
					if (entry.getPower() == (int) GameManager.getInstance().getPlayerStats().getOwnerId()) {
						text = "<c=0xffff00>你</c>击败了<c=0xffff00>【"
								+ entry.getDesc() + "】</c>的<c=0x009944>"
								+ entry.getTag() + "</c>。";
					}
					// This check runs after the power check. If both fields equal the owner id,
					// the defeat sentence replaces the victory one. If neither matches, text stays
					// null.
					if (entry.getCount() == (int) GameManager.getInstance().getPlayerStats().getOwnerId()) {
						text = "<c=0xffff00>你</c>惨败于<c=0xffff00>【"
								+ entry.getDesc() + "】</c>的<c=0x009944>"
								+ entry.getTag() + "</c>。";
					}
					break;
				}
				// The label is set only when a sentence was built, so type-2 records that don't
				// involve the local player keep whatever label the entry starts with.
				if (text != null) {
					entry.setLabelText(text);
				}
				// Every decoded record is appended, whether or not it got a label.
				recordList.add(entry);
			}
		}
	}
	
	
	
	/**
	 * 处理成员审核回复
	 */
	private void handleMemberReview(DataInputStream in) {
		try {
			// The reply stream carries the result and message. The applicant's name, the
			// resolution byte and the player id come instead from a second stream over getData().
			byte reply = in.readByte();
			String message = in.readUTF();
			// 解析数据包
			DataInputStream data = new DataInputStream(new ByteArrayInputStream(
					super.getData()));
			String name = data.readUTF();
			byte resolution = data.readByte();
			int playerId = data.readInt();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("成员审核", message);
				Vector requestList = GuildData.getInstance().getMyGuild()
						.getApplicants();
				TongListEntry requestEntry;
				for (int index = 0; index < requestList.size(); index++) {
					requestEntry = (TongListEntry) requestList.elementAt(index);
					if (requestEntry.getId() == playerId) {
						requestList.remove(requestEntry);
						break;
					}
				}
				// The applicant tab is redrawn only when the guild screen is open. The list itself
				// is changed either way.
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getManageTab().refreshApplicants();
				}
				return;
			}
			// On success the reply goes on with a notice label, made of a title and a subtitle.
			Vector noticeLabels = GuildData.getInstance().getMyGuild()
					.getNoticeLabels();
			TongNoticeLabels noticeLabel = new TongNoticeLabels();
			noticeLabel.setTitle(in.readUTF());
			noticeLabel.setSubtitle(in.readUTF());
			// 获得有结果的成员对象
			byte decision = in.readByte();
			TongMemberEntry target = null;
			if (decision == 1) {
				target = new TongMemberEntry();
				target.setId(in.readInt());
				target.setName(in.readUTF());
				target.setRank(in.readByte());
				target.setLevel(in.readShort());
				target.setRole(in.readByte());
				target.setContribution(in.readInt());
				target.setScore(in.readInt());
				target.setOnline(in.readBoolean());
				target.setNote(in.readUTF());
				// The member count is raised by exactly one and narrowed back to short. For
				// example, 29 becomes 30 before the new member is appended to the member entries.
				GuildData.getInstance()
						.getMyGuild()
						.setMemberCount(
								(short) (GuildData.getInstance()
										.getMyGuild().getMemberCount() + 1));
				GuildData.getInstance().getMyGuild().getMemberEntries()
						.add(target);
			}
			// The notice label is appended before the screen check, so it stays in the notice list
			// even when the screen is closed.
			noticeLabels.add(noticeLabel);
			if (GuildScreen.isOpen()) {
				GuildScreen.getInstance().getLogTab().refresh();
				// The floating message follows the resolution byte from getData(). The member-tab
				// refresh follows the decision byte from the reply, and the two are checked
				// separately.
				if (resolution == 1) {
					new FloatingText(name + " ,已加入公会。",
							65280, -1).show();
				} else {
					new FloatingText("已拒绝 " + name + " 的申请。 ",
							16711680, 0).show();
				}
				Vector requestList = GuildData.getInstance().getMyGuild()
						.getApplicants();
				TongListEntry requestEntry;
				// Only the first applicant with a matching id is removed, and it is cleared after
				// removal. The loop stops there.
				for (int index = 0; index < requestList.size(); index++) {
					requestEntry = (TongListEntry) requestList.elementAt(index);
					if (requestEntry.getId() == playerId) {
						requestList.remove(requestEntry);
						requestEntry.clear();
						break;
					}
				}
				GuildScreen.getInstance().getManageTab().refreshApplicants();
				if (decision == 1) {
					GuildScreen.getInstance().getMemberTab().refresh();
				}
			} else {
				// With the screen closed, the label's texts are cleared and the new member is
				// cleared. Both objects stay in their lists, and the applicant entry is not
				// removed on this path.
				noticeLabel.clearTexts();
				if (target != null) {
					target.clear();
				}
			}
			// The helper stream is closed only on the success path that reaches this line.
			data.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 处理公会献祭回复
	 */
	private static void handleGuildOffering(DataInputStream in) {
		try {
			// Any IOException is printed and swallowed, which can leave the list state only partly
			// refilled.
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("公会献祭", message);
				return;
			}
			// The list state is flushed before refilling, so its items and pending labels hold only
			// this reply's data.
			ListState record = GuildData.getInstance().getMyGuild()
					.getListState();
			record.flush();
			// The layout is: used-count byte, daily-limit byte, item count byte, that many
			// nine-field items, then a count byte of pending label strings.
			record.setUsedCount(in.readByte());
			record.setDailyLimit(in.readByte());
			// The counts are signed bytes. A value above 127 reads as negative, so the loop runs
			// zero times.
			byte size = in.readByte();
			for (int index = 0; index < size; index++) {
				SacrificeInfo info = new SacrificeInfo();
				info.setLevel(in.readInt());
				info.setSacrificeId(in.readInt());
				info.setName(in.readUTF());
				info.setCount(in.readInt());
				info.setCost(in.readInt());
				info.setRewardA(in.readInt());
				info.setGoldCost(in.readInt());
				info.setRealMoneyCost(in.readInt());
				info.setRequiredVipLevel(in.readByte());
				record.getItems().add(info);
			}
			// size is reused for the pending-label block, which follows directly after the last
			// item.
			size = in.readByte();
			for (int index = 0; index < size; index++) {
				StringHolder labelHolder = new StringHolder();
				labelHolder.setText(in.readUTF());
				record.getPending().add(labelHolder);
			}
			if (GuildPanel.isOpen()) {
				GuildPanel.getInstance().rebuildContent();
			} else {
				// With the panel hidden, the freshly read list state is flushed again.
				record.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理公会献祭操作回复
	 */
	private static void handleDonation(DataInputStream in) {
		try {
			// The reply carries only the new used count and one label string. Items are left as
			// they are, and pending labels are appended rather than replaced.
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("公会献祭", message);
				return;
			}
			ListState record = GuildData.getInstance().getMyGuild()
					.getListState();
			// The used count is stored before the detail scan, because the loop below copies it
			// out of the record.
			record.setUsedCount(in.readByte());
			Vector guildDetails = GuildData.getInstance().getMyGuild()
					.getDetails();
			GuildDetail detail;
			// The new used count is copied into the position X of the first detail whose
			// sacrifice level is 1. Later matches are left alone.
			for (int index = 0; index < guildDetails.size(); index++) {
				detail = (GuildDetail) guildDetails.elementAt(index);
				if (detail.getSacrificeLevel() == 1) {
					detail.setPositionX(record.getUsedCount());
					break;
				}
			}
			StringHolder labelHolder = new StringHolder();
			labelHolder.setText(in.readUTF());
			record.getPending().add(labelHolder);
			// Both panel lists are rebuilt only while GuildPanel is open. The activity tab is
			// refreshed only if GuildScreen is also open. Nothing is released when the panel is
			// closed.
			if (GuildPanel.isOpen()) {
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getActivityTab().refresh();
				}
				GuildPanel.getInstance().buildRecordList();
				GuildPanel.getInstance().buildSacrificeList();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理公会建筑信息回复
	 */
	private static void handleBuildingUpgrade(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("公会建筑", message);
				return;
			}
			// stop() is called on GuildData before any building data is read. It is called again
			// at the end if the building screen is closed.
			GuildData.getInstance().stop();
			// A new base-info object is filled and later installed with setBaseInfo, rather than
			// updating the current one.
			GuildBaseInfo dataObject = new GuildBaseInfo();
			// Guild funds and my contribution go straight onto my guild. The contribution between
			// them goes onto the new base info.
			GuildData.getInstance().getMyGuild().setGuildFunds(in.readInt());
			dataObject.setContribution(in.readInt());
			GuildData.getInstance().getMyGuild().setMyContribution(in.readInt());
			dataObject.setName(in.readUTF());
			dataObject.setAnnouncement(in.readUTF());
			dataObject.setBuildScale(in.readShort());
			dataObject.setMemberCount(in.readShort());
			dataObject.setCapacity(in.readShort());
			dataObject.setUpgradeCost(in.readInt());
			dataObject.setScore(in.readShort());
			// The role block is a count byte followed by that many bytes. They are joined as
			// decimal text with a trailing comma each, so the bytes 3 and 7 give "3,7,".
			byte size = in.readByte();
			StringBuilder bossBuilder = new StringBuilder();
			for (int index = 0; index < size; index++) {
				// Adding a byte to a String turns it into its decimal text, so a negative byte
				// appears with a minus sign.
				bossBuilder.append(in.readByte() + ",");
			}
			dataObject.setUpgradeRoles(new String(bossBuilder));
			// The level ends as the largest levelCap among the looped nodes: 2, 5 and 4 give 5. The
			// trailing node read after the loop is not counted.
			short level = 0;
			size = in.readByte();
			for (int index = 0; index < size; index++) {
				// Each looped node is read as: type byte, name, desc, level short, attribute level
				// cap short, level cap short, upgrade cost int, minD short, a role-byte block,
				// then an attribute block.
				GuildBuilding manageData = new GuildBuilding();
				manageData.setType(in.readByte());
				manageData.setName(in.readUTF());
				manageData.setDesc(in.readUTF());
				manageData.setLevel(in.readShort());
				manageData.setAttributeLevelCap(in.readShort());
				manageData.setLevelCap(in.readShort());
				// 获取最高等级
				if (level < manageData.getLevelCap()) {
					level = manageData.getLevelCap();
				}
				manageData.setUpgradeCost(in.readInt());
				manageData.setMinD(in.readShort());
				bossBuilder = new StringBuilder();
				byte bossId = in.readByte();
				// The same byte variable serves first as the count of extra bytes and then as the
				// count of attribute entries.
				for (int index2 = 0; index2 < bossId; index2++) {
					bossBuilder.append(in.readByte() + ",");
				}
				manageData.setUpgradeRoles(new String(bossBuilder));
				bossId = in.readByte();
				for (int index2 = 0; index2 < bossId; index2++) {
					GuildAttribute attribute = new GuildAttribute();
					attribute.setType(in.readByte());
					attribute.setName(in.readUTF());
					attribute.setLevel(in.readShort());
					attribute.setOwnerTitle(in.readUTF());
					attribute.setRequiredLevel(in.readShort());
					attribute.setContributionCost(in.readInt());
					attribute.setGhostMoneyCost(in.readInt());
					attribute.setMessage(in.readUTF());
					manageData.getAttributes().add(attribute);
				}
				// The nodes are appended to the GuildData building list. This method has no clear
				// of its own, beyond the stop() call made earlier.
				GuildData.getInstance().getBuildings().add(manageData);
			}
			// The trailing node has a shorter layout, with no attributeLevelCap or minD. Its bonus int and
			// level int are not stored on the node. They are copied into every building slot read
			// next.
			GuildBuilding manageData = new GuildBuilding();
			manageData.setType(in.readByte());
			manageData.setName(in.readUTF());
			manageData.setDesc(in.readUTF());
			manageData.setLevel(in.readShort());
			int bonusA = in.readInt();
			manageData.setLevelCap(in.readShort());
			manageData.setUpgradeCost(in.readInt());
			// This is the second int of the trailing node, after the upgrade cost. Like bonusA, it
			// is kept only in a local variable.
			int modeId = in.readInt();
			// Each slot gets only its own type byte from the stream. Bonus and level come from the
			// two trailing-node ints, so every slot in this reply shares them.
			size = in.readByte();
			for (int index = 0; index < size; index++) {
				GuildBuildingSlot buildingSlot = new GuildBuildingSlot();
				buildingSlot.setBonus(bonusA);
				buildingSlot.setLevel(modeId);
				buildingSlot.setType(in.readByte());
				GuildData.getInstance().getBuildingSlots().add(buildingSlot);
			}
			// The trailing node's role bytes come after the slot block, not next to its other
			// fields.
			bossBuilder = new StringBuilder();
			size = in.readByte();
			for (int index = 0; index < size; index++) {
				bossBuilder.append(in.readByte() + ",");
			}
			manageData.setUpgradeRoles(new String(bossBuilder));
			// The trailing node is appended last, after all the looped nodes.
			GuildData.getInstance().getBuildings().add(manageData);
			// If no looped nodes were read, level stays 0 and the base info level is set to 0.
			dataObject.setLevel(level);
			GuildData.getInstance().setBaseInfo(dataObject);
			if (GuildBuildingScreen.isOpen()) {
				GuildBuildingScreen.getInstance().updateLayout();
			} else {
				GuildData.getInstance().stop();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理公会总部升级回复
	 */
	private static void handleBaseUpgrade(DataInputStream in) {
		// level tracks the highest level cap among the updated buildings found in this reply.
		short level = 0;
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("基地升级", message);
				return;
			}
			// Unlike the building reply, this updates the base info already held in GuildData.
			GuildBaseInfo dataObject = GuildData.getInstance()
					.getBaseInfo();
			GuildData.getInstance().getMyGuild()
					.setGuildFunds(in.readInt());
			Vector noticeLabels = GuildData.getInstance().getMyGuild()
					.getNoticeLabels();
			TongNoticeLabels noticeLabel = new TongNoticeLabels();
			noticeLabel.setTitle(in.readUTF());
			noticeLabel.setSubtitle(in.readUTF());
			noticeLabels.add(noticeLabel);
			dataObject.setBuildScale(in.readShort());
			// The new build scale is mirrored as my guild's level, and the member count just read
			// is mirrored as its capacity.
			GuildData.getInstance().getMyGuild().setLevel(dataObject.getBuildScale());
			dataObject.setMemberCount(in.readShort());
			GuildData.getInstance().getMyGuild().setCapacity(dataObject.getMemberCount());
			dataObject.setUpgradeCost(in.readInt());
			dataObject.setScore(in.readShort());
			// Each entry in this block is a type byte followed by a level-cap short.
			byte size = in.readByte();
			// The level short is always read, and applied only when a node of the given type exists.
			for (int index = 0; index < size; index++) {
				GuildBuilding manageData = GuildData.getInstance()
						.findByType(in.readByte());
				if (manageData != null) {
					manageData.setLevelCap(in.readShort());
					if (manageData.getLevelCap() > level) {
						level = manageData.getLevelCap();
					}
				} else {
					in.readShort();
				}
			}
			// The base level is overwritten only when a found building reported a cap above 0. For
			// example, caps 3 and 6 set it to 6. If no types were found, the old level is kept.
			if (level != 0) {
				dataObject.setLevel(level);
			}
			if (GuildBuildingScreen.isOpen()) {
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getLogTab().refresh();
					GuildScreen.getInstance().getDonateTab().refresh();
					GuildScreen.getInstance().getActivityTab().refresh();
				}
				// The calls below run in a fixed order: load the main-base tab, select tab 0, then
				// show the upgrade detail for that tab.
				new FloatingText("主基地,已升级成功。",
						65280,
						0).show();
				GuildBuildingScreen.getInstance().loadMainBaseTab();
				GuildBuildingScreen.getInstance().setCurrentTab(0);
				GuildBuildingScreen.getInstance().showBuildingUpgradeDetail();
			} else {
				// With the building screen closed, the new notice label's texts are cleared and
				// the base info is disposed, although both objects stay referenced.
				noticeLabel.clearTexts();
				dataObject.dispose();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理公会商店物品回复
	 */
	private static void handleShopItems(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("公会商品", message);
				return;
			}
			GoodsList refreshHolder = GuildData.getInstance().getMyGuild()
					.getGoodsList();
			// Goods are removed before the refill, so the list holds only this reply's entries.
			refreshHolder.removeAll();
			// The header is: remaining seconds int, type byte, rank int, index int, then a count
			// byte of goods.
			refreshHolder.setRemainingSeconds(in.readInt());
			refreshHolder.setType(in.readByte());
			refreshHolder.setRank(in.readInt());
			refreshHolder.setIndex(in.readInt());
			byte size = in.readByte();
			for (int index = 0; index < size; index++) {
				GoodsEntry itemHolder = new GoodsEntry();
				// Each good starts with an int flag. Zero adds an empty entry with no further
				// fields read. Any other value is followed by the item details and six more
				// fields.
				if (in.readInt() != 0) {
					new PacketDecoder();
					// readItemDetails is called statically and reads the item's own fields into
					// the entry's item object, leaving the stream at the count field.
					PacketDecoder.readItemDetails(itemHolder.getItem(), in);
					itemHolder.setCount(in.readInt());
					itemHolder.setPrice(in.readShort());
					itemHolder.setTotal(in.readInt());
					itemHolder.setStock(in.readInt());
					itemHolder.setSoldOut(in.readBoolean());
				}
				refreshHolder.getGoods().add(itemHolder);
			}
			if (RefreshGoodsWindow.isOpen()) {
				RefreshGoodsWindow.getInstance().refreshGoods();
			} else {
				// With the goods window closed, the goods just read are removed again.
				refreshHolder.removeAll();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理公会商品刷新回复
	 */
	private static void handleShopRefresh(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("刷新商品", message);
				return;
			}
			GoodsList refreshHolder = GuildData.getInstance().getMyGuild()
					.getGoodsList();
			// This reply has no header fields. The count comes first, and the goods are reset only
			// after it has been read.
			byte size = in.readByte();
			refreshHolder.resetGoods();
			for (int index = 0; index < size; index++) {
				GoodsEntry itemHolder = new GoodsEntry();
				if (in.readInt() != 0) {
					new PacketDecoder();
					PacketDecoder.readItemDetails(itemHolder.getItem(), in);
					itemHolder.setCount(in.readInt());
					itemHolder.setPrice(in.readShort());
					itemHolder.setTotal(in.readInt());
					itemHolder.setStock(in.readInt());
					itemHolder.setSoldOut(in.readBoolean());
				}
				refreshHolder.getGoods().add(itemHolder);
			}
			if (RefreshGoodsWindow.isOpen()) {
				RefreshGoodsWindow.getInstance().refreshGoods();
			} else {
				// resetGoods is used here, where the item reply uses removeAll, to drop the
				// refreshed goods when the window is closed.
				refreshHolder.resetGoods();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 处理公会科技升级回复
	 */
	private static void handleTechUpgrade(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("科技坊升级", message);
				return;
			}
			GuildData.getInstance().getMyGuild().setGuildFunds(in.readInt());
			Vector noticeLabels = GuildData.getInstance().getMyGuild()
					.getNoticeLabels();
			TongNoticeLabels noticeLabel = new TongNoticeLabels();
			noticeLabel.setTitle(in.readUTF());
			noticeLabel.setSubtitle(in.readUTF());
			noticeLabels.add(noticeLabel);
			// The reply is applied to the building of type 4. If none exists, the desc, level and
			// three ints are not read at all.
			GuildBuilding manageData = GuildData.getInstance().findByType(
					(byte) 4);
			if (manageData != null) {
				manageData.setDesc(in.readUTF());
				manageData.setLevel(in.readShort());
				// bonusA and complateLevel are not stored on the building. They are copied into
				// every slot that already exists.
				int bonusA = in.readInt();
				// The upgrade cost sits between the two slot ints on the wire, so the read order
				// must stay bonus, cost, level.
				manageData.setUpgradeCost(in.readInt());
				int complateLevel = in.readInt();
				Vector buildingSlots = GuildData.getInstance()
						.getBuildingSlots();
				GuildBuildingSlot buildingSlot;
				// Every building slot receives the same bonus and level.
				for (int index = 0; index < buildingSlots.size(); index++) {
					buildingSlot = (GuildBuildingSlot) buildingSlots
							.elementAt(index);
					buildingSlot.setBonus(bonusA);
					buildingSlot.setLevel(complateLevel);
				}
			}
			if (GuildBuildingScreen.isOpen()) {
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getLogTab().refresh();
					GuildScreen.getInstance().getDonateTab().refresh();
				}
				if (manageData != null) {
					new FloatingText(manageData.getName() + ",已建设成功!",
							65280,
							0).show();
				}
				// Tab 4 is selected before the detail is shown, so the detail reflects the type-4
				// building.
				GuildBuildingScreen.getInstance().setCurrentTab(4);
				GuildBuildingScreen.getInstance().showBuildingUpgradeDetail();
			} else {
				noticeLabel.clearTexts();
				if (manageData != null) {
					// With the screen closed, the building's attributes are cleared and every slot
					// is removed and released, while the building stays in the list.
					manageData.clearAttributes();
					Vector buildingSlots = GuildData.getInstance()
							.getBuildingSlots();
					// With the screen hidden, building slots are emptied and their labels refreshed
					// as each is removed.
					while (buildingSlots.size() > 0) {
						GuildBuildingSlot buildingSlot = (GuildBuildingSlot) buildingSlots
								.remove(0);
						buildingSlot.release();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 处理结阵渡劫回复
	 */
	private static void handleFormationTrial(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("结阵渡劫", message);
				return;
			}
			ItemListContainer listContainer = GuildData.getInstance()
					.getMyGuild().getResources();
			// The container is cleared first. The name, spacing byte and count int then come
			// before the role count byte.
			listContainer.clearItems();
			listContainer.setName(in.readUTF());
			listContainer.setSpacing(in.readByte());
			listContainer.setCount(in.readInt());
			byte size = in.readByte();
			// Each role is: id int, name, rank byte, level short, leader boolean. Any code that
			// reads single roles must keep this same five-field layout.
			for (int index = 0; index < size; index++) {
				MatrixRole matrixRole = new MatrixRole();
				matrixRole.setRoleId(in.readInt());
				matrixRole.setName(in.readUTF());
				matrixRole.setRank(in.readByte());
				matrixRole.setLevel(in.readShort());
				matrixRole.setLeader(in.readBoolean());
				listContainer.getItems().add(matrixRole);
			}
			if (MatrixPanel.isOpen()) {
				MatrixPanel.getInstance().rebuildContent();
			} else {
				// With the matrix panel closed, the roles just read are cleared from the container
				// again.
				listContainer.clearItems();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 处理公会战争同步回复
	 */
	private static void handleGuildSync(DataInputStream in) {
		try {
			byte reply = in.readByte();
			String message = in.readUTF();
			// 操作失败
			if (reply == 0 || reply == 2) {
				OverlayManager.showInfoDialog("网络异常", message);
				return;
			}
			// The war state is filled field by field in the order below. Eighteen scalar fields
			// come before the record blocks.
			GuildWarState infoExtension = GuildData.getInstance().getWarState();
			// An existing war state is released and refilled in place. A new one is built only when
			// none exists.
			if (infoExtension != null) {
				infoExtension.release();
			} else {
				infoExtension = new GuildWarState();
			}
			infoExtension.setType(in.readByte());
			infoExtension.setSignupSeconds(in.readInt());
			infoExtension.setWarSeconds(in.readInt());
			infoExtension.setSignedUp(in.readBoolean());
			infoExtension.setPersonalRank(in.readInt());
			infoExtension.setPersonalPrestige(in.readInt());
			infoExtension.setPersonalGold(in.readInt());
			infoExtension.setJoinedWar(in.readBoolean());
			infoExtension.setGuildRank(in.readInt());
			infoExtension.setGuildPrestige(in.readInt());
			infoExtension.setGuildGold(in.readInt());
			infoExtension.setCanSacrifice(in.readBoolean());
			infoExtension.setGuildScore(in.readInt());
			infoExtension.setLegionWins(in.readInt());
			infoExtension.setPersonalScore(in.readInt());
			infoExtension.setPersonalWins(in.readInt());
			infoExtension.setRemainingLives(in.readInt());
			infoExtension.setRemainingHp(in.readInt());
			// 出战记录
			handleBattleRecords(in, (byte) 0);
			handleBattleRecords(in, (byte) 1);
			handleBattleRecords(in, (byte) 2);
			// The ranking list is emptied and its cards released before the new rows are read.
			// Each row is: level int, name, rank int, title, score int, wins int.
			Vector rankingList = infoExtension.getRankingList();
			while (rankingList.size() > 0) {
				PlayerCard aMobAvatar = (PlayerCard) rankingList.remove(0);
				aMobAvatar.release();
			}
			short size = in.readShort();
			for (short i = 0; i < size; i++) {
				PlayerCard aMobAvatar = new PlayerCard();
				aMobAvatar.setLevel(in.readInt());
				aMobAvatar.setName(in.readUTF());
				aMobAvatar.setRank(in.readInt());
				aMobAvatar.setTitle(in.readUTF());
				aMobAvatar.setScore(in.readInt());
				aMobAvatar.setWins(in.readInt());
				rankingList.add(aMobAvatar);
			}
			// The card list reuses the card type with a shorter layout: level int, name, power
			// short, points int.
			Vector cardList = infoExtension.getCardList();
			while (cardList.size() > 0) {
				PlayerCard aMobAvatar = (PlayerCard) cardList.remove(0);
				aMobAvatar.release();
			}
			size = in.readShort();
			for (short i = 0; i < size; i++) {
				PlayerCard aMobAvatar = new PlayerCard();
				aMobAvatar.setLevel(in.readInt());
				aMobAvatar.setName(in.readUTF());
				aMobAvatar.setPower(in.readShort());
				aMobAvatar.setPoints(in.readInt());
				cardList.add(aMobAvatar);
			}
			// The war window is rebuilt only if it is open. Nothing read here is released when it
			// is closed.
			if (GuildWarWindow.isOpen()) {
				GuildWarWindow.getInstance().rebuildContent();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取公会申请数据,读取失败时返回 null
	 */
	private static TongListEntry readApplicant(DataInputStream in) {
		// The layout is: timestamp long, id int, name, rank byte, level short, score int, note. On
		// any read failure the half-filled entry is dropped and null is returned, which callers
		// add to their lists as is.
		TongListEntry adventureEntry = null;
		try {
			adventureEntry = new TongListEntry();
			adventureEntry.setTimestamp(in.readLong());
			adventureEntry.setId(in.readInt());
			adventureEntry.setName(in.readUTF());
			adventureEntry.setRank(in.readByte());
			adventureEntry.setLevel(in.readShort());
			adventureEntry.setScore(in.readInt());
			adventureEntry.setNote(in.readUTF());
		} catch (IOException e) {
			e.printStackTrace();
			adventureEntry = null;
		}
		return adventureEntry;
	}

	/**
	 * @see com.ralbero.net.socket.PacketHandler#parse(java.io.DataInputStream)
	 */
	@Override
	public final void parse(DataInputStream in) {
		// Each case handles one protocol id. An id that matches no case falls to default, and
		// nothing is read from the stream.
		switch (protocolId) {
		case 3244545: {
			// 公会列表
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("公会列表", message);
					return;
				}
				GuildData manageData = GuildData
						.getInstance();
				// The guild list is cleared before refill, and cleared again when the list
				// window is hidden.
				manageData.clearGuilds();
				manageData.setCreateLevel(in.readShort());
				manageData.setCreateGold(in.readInt());
				manageData.setCreateIngots(in.readInt());
				short pageCount = in.readShort();
				for (int index = 0; index < pageCount; index++) {
					// Each guild row is: id int, name, notice, rank int, leader name, ranking int,
					// level short, member count short, capacity short, funds long.
					GuildStatsPanel stats = new GuildStatsPanel();
					stats.setGuildId(in.readInt());
					stats.setGuildName(in.readUTF());
					stats.setNotice(in.readUTF());
					stats.setRank(in.readInt());
					stats.setLeaderName(in.readUTF());
					stats.setRanking(in.readInt());
					stats.setLevel(in.readShort());
					stats.setMemberCount(in.readShort());
					stats.setCapacity(in.readShort());
					stats.setFunds(in.readLong());
					manageData.getGuilds().add(stats);
				}
				if (GuildListWindow.isOpen()) {
					GuildListWindow.getInstance().rebuildContent();
				} else {
					// With the list window closed, the rows just read are cleared again.
					manageData.clearGuilds();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3244801: {
			// 创建公会
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("创建公会", message);
					return;
				}
				// The guild screen is started before the remaining fields are read. If a read then
				// fails, the screen has already started.
				GuildScreen.getInstance().start();
				GuildData.getInstance().setMemberLimit(in.readInt());
				GuildData.getInstance().setTitle(in.readUTF());
				GuildData.getInstance().setKind(in.readByte());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3245057: {
			// 我的公会
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("我的公会", message);
					return;
				}
				// disposeMyGuild() runs before the page is rebuilt, and again if the guild screen is
				// hidden.
				GuildData.getInstance().disposeMyGuild();
				// The guild is marked visible before the page is parsed, and this does not depend
				// on whether parsing succeeds.
				GuildData.getInstance().setVisible(true);
				TongPage page = new TongPage();
				page.setGuildId(in.readInt());
				page.setGuildName(in.readUTF());
				page.setNotice(in.readUTF());
				page.setRank(in.readInt());
				page.setLeaderName(in.readUTF());
				page.setRanking(in.readInt());
				page.setLevel(in.readShort());
				page.setMemberCount(in.readShort());
				page.setCapacity(in.readShort());
				// Funds and my contribution are the last header fields, before the short member
				// count.
				page.setGuildFunds(in.readInt());
				page.setMyContribution(in.readInt());
				// 成员信息
				short memberSize = in.readShort();
				TongMemberEntry memberEntry;
				for (int index = 0; index < memberSize; index++) {
					memberEntry = new TongMemberEntry();
					// The score is first set from the guild id, and then replaced by the score int
					// read for this member.
					memberEntry.setScore(page.getGuildId());
					memberEntry.setId(in.readInt());
					memberEntry.setName(in.readUTF());
					memberEntry.setRank(in.readByte());
					memberEntry.setLevel(in.readShort());
					memberEntry.setRole(in.readByte());
					memberEntry.setContribution(in.readInt());
					memberEntry.setScore(in.readInt());
					memberEntry.setOnline(in.readBoolean());
					memberEntry.setNote(in.readUTF());
					page.getMemberEntries().add(memberEntry);
				}
				// 统计信息
				page.getStats().setContributionRate(in.readInt());
				page.getStats().setFundRate(in.readInt());
				page.getStats().setDonorCount(in.readInt());
				page.getStats().setMemberCap(in.readInt());
				page.getStats().setLevelCap(in.readInt());
				page.getStats().setRewardPool(in.readInt());
				// One byte variable serves as the count for four blocks in a row: title labels,
				// details, applicants and notice labels.
				byte labelSize = in.readByte();
				TongTitleLabel titleLabel;
				for (int index = 0; index < labelSize; index++) {
					titleLabel = new TongTitleLabel();
					titleLabel.setTitle(in.readUTF());
					page.getLabels().add(titleLabel);
				}
				labelSize = in.readByte();
				GuildDetail guildDetail;
				for (int index = 0; index < labelSize; index++) {
					guildDetail = new GuildDetail();
					guildDetail.setLevel(in.readInt());
					// The sacrifice level read here is what the donation reply later matches on
					// (value 1) to update position X.
					guildDetail.setSacrificeLevel(in.readByte());
					guildDetail.setIconId(in.readInt());
					guildDetail.setName(in.readUTF());
					guildDetail.setDescription(in.readUTF());
					guildDetail.setRequiredGuildLevel(in.readShort());
					guildDetail.setRequiredPlayerLevel(in.readShort());
					guildDetail.setPositionX(in.readByte());
					guildDetail.setPositionY(in.readByte());
					page.getDetails().add(guildDetail);
				}
				labelSize = in.readByte();
				for (int index = 0; index < labelSize; index++) {
					page.getApplicants().add(readApplicant(in));
				}
				labelSize = in.readByte();
				for (int index = 0; index < labelSize; index++) {
					TongNoticeLabels noticeLabels = new TongNoticeLabels();
					noticeLabels.setTitle(in.readUTF());
					noticeLabels.setSubtitle(in.readUTF());
					page.getNoticeLabels().add(noticeLabels);
				}
				// The page is installed before the screen check, so the dispose call below acts on
				// this new page.
				GuildData.getInstance().setMyGuild(page);
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().buildMainContent();
				} else {
					GuildData.getInstance().disposeMyGuild();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3245313: {
			// 审核信息
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("审核信息", message);
					return;
				}
				// The old list is captured before setApplicants installs the new one, so the
				// clearing loop releases only the old entries.
				Vector requestList = GuildData.getInstance().getMyGuild()
						.getApplicants();
				byte size = in.readByte();
				Vector mbrInfoList = new Vector();
				for (int index = 0; index < size; index++) {
					mbrInfoList.add(readApplicant(in));
				}
				GuildData.getInstance().getMyGuild()
						.setApplicants(mbrInfoList);
				TongListEntry requestEntry;
				while (requestList.size() > 0) {
					requestEntry = (TongListEntry) requestList.remove(0);
					requestEntry.clear();
				}
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getManageTab().refreshApplicants();
				} else {
					// With the screen closed, the new entries are cleared and removed too, leaving
					// the installed applicant list empty.
					while (mbrInfoList.size() > 0) {
						requestEntry = (TongListEntry) mbrInfoList.remove(0);
						requestEntry.clear();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3245569: {
			// 申请公会
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("申请公会", message);
					return;
				}
				// The guild name shown in the notice is read from getData(), not from the reply
				// stream.
				DataInputStream external = new DataInputStream(
						new ByteArrayInputStream(super.getData()));
				String name = external.readUTF();
				if (GuildListWindow.isOpen()) {
					new FloatingText("加入申请 " + name + "已提交,请等待管理审核。",
							65280,
							-1).show();
				}
				external.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3245825: {
			handleMemberReview(in);
			break;
		}
		case 3246081: {
			// 加入公会通知
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("加入公会通知", message);
					return;
				}
				// The join notice is: member limit int, title, kind byte. The title stored in
				// GuildData is then copied to the player's faction name.
				int limit = in.readInt();
				GuildData.getInstance().setVisible(true);
				GuildData.getInstance().setMemberLimit(limit);
				GuildData.getInstance().setTitle(in.readUTF());
				GuildData.getInstance().setKind(in.readByte());
				GameManager.getInstance().getPlayerStats().getPlayer().setFactionName(GuildData.getInstance().getTitle());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3246337: {
			// 踢出公会
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("踢出公会", message);
					return;
				}
				// 解析数据包
				DataInputStream data = new DataInputStream(new ByteArrayInputStream(
						super.getData()));
				// The kicked player's id comes from getData(), and the member is looked up before
				// the notice label is read.
				int playerId = data.readInt();
				TongMemberEntry playerProfile = GuildData.getInstance()
						.getMyGuild().findMemberEntry(playerId);
				Vector noticeLabels = GuildData.getInstance().getMyGuild()
						.getNoticeLabels();
				TongNoticeLabels noticeLabel = new TongNoticeLabels();
				noticeLabel.setTitle(in.readUTF());
				noticeLabel.setSubtitle(in.readUTF());
				noticeLabels.add(noticeLabel);
				// The member is removed from the list only while the guild screen is open.
				// Otherwise the member stays and only the label's texts are cleared.
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getLogTab().refresh();
					if (playerProfile != null) {
						GuildData.getInstance().getMyGuild()
								.getMemberEntries().remove(playerProfile);
						new FloatingText(playerProfile.getName()
								+ " 已被请离公会。",
								65535, 0).show();
					} else {
						new FloatingText("开除成员成功 。",
								65535, 0).show();
					}
					GuildScreen.getInstance().getMemberTab().refresh();
					// The profile is cleared after the member tab refresh, once it has already
					// been taken out of the list.
					if (playerProfile != null) {
						playerProfile.clear();
					}
				} else {
					noticeLabel.clearTexts();
				}
				data.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3248129: {
			// 踢出公会通知
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("踢出公会通知", message);
					return;
				}
				// Being kicked hides the guild and closes the guild screen if it is open. My guild
				// data is not disposed here.
				GuildData.getInstance().setVisible(false);
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().dismiss();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3248385: {
			// 成员任职
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("成员任职", message);
					return;
				}
				// 解析数据包
				DataInputStream data = new DataInputStream(new ByteArrayInputStream(
						super.getData()));
				int playerId = data.readInt();
				// The appointment byte from getData() picks the role. A value of 1 sets role 2,
				// and any other value sets role 3.
				byte appointment = data.readByte();
				Vector noticeLabels = GuildData.getInstance().getMyGuild()
						.getNoticeLabels();
				TongMemberEntry member = GuildData.getInstance()
						.getMyGuild().findMemberEntry(playerId);
				TongNoticeLabels noticeLabel = new TongNoticeLabels();
				noticeLabel.setTitle(in.readUTF());
				noticeLabel.setSubtitle(in.readUTF());
				noticeLabels.add(noticeLabel);
				// The role changes only while the guild screen is open. With it closed, the member
				// keeps the old role and only the label is cleared.
				if (GuildScreen.isOpen()) {
					if (appointment == 1) {
						if (member != null) {
							member.setRole((byte) 2);
						}
						new FloatingText("公会成员任命成功!",
								65280, 0).show();
					} else {
						if (member != null) {
							member.setRole((byte) 3);
						}
						new FloatingText("成员任免成功!", 65280, 0).show();
					}
					GuildScreen.getInstance().getLogTab().refresh();
					GuildScreen.getInstance().getMemberTab().refresh();
				} else {
					noticeLabel.clearTexts();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3248641: {
			// 职位变化
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("职位变化", message);
					return;
				}
				// Only the kind byte is stored. No screen is refreshed for this reply.
				GuildData.getInstance().setKind(in.readByte());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3248897: {
			// 会长禅让
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("会长禅让", message);
					return;
				}
				// 解析数据包
				DataInputStream data = new DataInputStream(new ByteArrayInputStream(
						super.getData()));
				int playerId = data.readInt();
				TongPage page = GuildData.getInstance().getMyGuild();
				TongMemberEntry newLeader = page.findMemberEntry(playerId);
				// The member named in getData() becomes role 1. The local player's own role comes
				// from the reply byte instead.
				if (newLeader != null) {
					newLeader.setRole((byte) 1);
				}
				TongMemberEntry self = page.findMemberEntry((int) GameManager
						.getInstance().getPlayerStats().getOwnerId());
				byte selfRole = in.readByte();
				if (self != null) {
					// The role byte is always consumed, and applied only when the local player is
					// in the member list.
					self.setRole(selfRole);
				}
				Vector noticeLabels = page.getNoticeLabels();
				TongNoticeLabels noticeLabel = new TongNoticeLabels();
				noticeLabel.setTitle(in.readUTF());
				noticeLabel.setSubtitle(in.readUTF());
				noticeLabels.add(noticeLabel);
				if (GuildScreen.isOpen()) {
					new FloatingText("禅让成功,职位变更为公会成员",
							65280, 0).show();
					// The manage tab is removed from the open screen before the log and member
					// tabs are reloaded.
					GuildScreen.getInstance().removeManageTab();
					GuildScreen.getInstance().getLogTab().refresh();
					GuildScreen.getInstance().getMemberTab().loadMembers();
				} else {
					noticeLabel.clearTexts();
				}
				data.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3249153: {
			// 公会捐献
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("公会捐献", message);
					return;
				}
				TongPage page = GuildData
						.getInstance().getMyGuild();
				// The layout is: my contribution int, the member's contribution int, guild funds
				// int, then a title label.
				page.setMyContribution(in.readInt());
				TongMemberEntry playerProfile = page
						.findMemberEntry((int) GameManager.getInstance()
								.getPlayerStats().getOwnerId());
				if (playerProfile != null) {
					playerProfile.setContribution(in.readInt());
				} else {
					// The member contribution int is read even without a matching local member, so
					// guild funds is still read from the right place.
					in.readInt();
				}
				page.setGuildFunds(in.readInt());
				Vector dialogs = page.getLabels();
				TongTitleLabel dialogLabel = new TongTitleLabel();
				dialogLabel.setTitle(in.readUTF());
				dialogs.add(dialogLabel);
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getDonateTab().refresh();
					GuildScreen.getInstance().getDonateTab().buildRecordList();
				} else {
					// With the screen closed, the title label's text is cleared, but the label
					// stays in the page's label list.
					dialogLabel.clearTitleText();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3249409: {
			handleGuildOffering(in);
			break;
		}
		case 3249665: {
			handleDonation(in);
			break;
		}
		case 3249921: {
			handleBuildingUpgrade(in);
			break;
		}
		case 3250177: {
			handleBaseUpgrade(in);
			break;
		}
		case 3250433: {
			// 建筑升级
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("建筑升级", message);
					return;
				}
				GuildData.getInstance().getMyGuild()
						.setGuildFunds(in.readInt());
				Vector noticeLabels = GuildData.getInstance().getMyGuild()
						.getNoticeLabels();
				TongNoticeLabels noticeLabel = new TongNoticeLabels();
				noticeLabel.setTitle(in.readUTF());
				noticeLabel.setSubtitle(in.readUTF());
				noticeLabels.add(noticeLabel);
				GuildBuilding manageData = GuildData.getInstance()
						.findByType(in.readByte());
				if (manageData != null) {
					manageData.setDesc(in.readUTF());
					manageData.setLevel(in.readShort());
					manageData.setAttributeLevelCap(in.readShort());
					manageData.setUpgradeCost(in.readInt());
					manageData.setMinD(in.readShort());
				}
				if (GuildBuildingScreen.isOpen()) {
					if (GuildScreen.isOpen()) {
						GuildScreen.getInstance().getLogTab().refresh();
					}
					// Types 1 to 4 each load their own tab and select the tab index equal to the
					// type. Any other type only shows the message and the detail.
					if (manageData != null
							&& manageData.getType() == 3) {
						GuildBuildingScreen.getInstance().loadTrainingTab();
						GuildBuildingScreen.getInstance().setCurrentTab(3);
					}
					if (manageData != null
							&& manageData.getType() == 1) {
						GuildBuildingScreen.getInstance().loadFactoryTab();
						GuildBuildingScreen.getInstance().setCurrentTab(1);
					}
					if (manageData != null
							&& manageData.getType() == 4) {
						GuildBuildingScreen.getInstance().loadTechTab();
						GuildBuildingScreen.getInstance().setCurrentTab(4);
					}
					if (manageData != null
							&& manageData.getType() == 2) {
						GuildBuildingScreen.getInstance().loadOrganizationTab();
						GuildBuildingScreen.getInstance().setCurrentTab(2);
					}
					if (manageData != null) {
						new FloatingText(manageData.getName() + ",已升级成功!",
								65280,
								0).show();
					}
					GuildBuildingScreen.getInstance().showBuildingUpgradeDetail();
					if (GuildScreen.isOpen()) {
						GuildScreen.getInstance().getDonateTab().refresh();
					}
				} else {
					noticeLabel.clearTexts();
					if (manageData != null) {
						manageData.clearAttributes();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3276801: {
			// 属性升级
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("属性升级", message);
					return;
				}
				// The two contribution ints are stored before the building lookup, so they are
				// applied even when no building matches.
				GuildData.getInstance().getBaseInfo().setContribution(in.readInt());
				GuildData.getInstance().getMyGuild().setMyContribution(in.readInt());
				GuildAttribute playerItem = null;
				GuildBuilding manageData = GuildData.getInstance()
						.findByType(in.readByte());
				if (manageData != null) {
					// The attribute byte and its fields are read only when the node exists.
					playerItem = manageData.findAttribute(in.readByte());
					// The six attribute fields are read only when findAttribute returns a match.
					// Otherwise the rest of the reply is left unread.
					if (playerItem != null) {
						playerItem.setLevel(in.readShort());
						playerItem.setOwnerTitle(in.readUTF());
						playerItem.setRequiredLevel(in.readShort());
						playerItem.setContributionCost(in.readInt());
						playerItem.setGhostMoneyCost(in.readInt());
						playerItem.setMessage(in.readUTF());
					}
				}
				if (GuildBuildingScreen.isOpen()) {
					if (playerItem != null) {
						new FloatingText(playerItem.getName()
								+ " 修炼成功!",
								65280, 0).show();
						// The upgraded attribute becomes the selected item before its detail is
						// shown.
						GuildBuildingScreen.getInstance().setSelectedItem(playerItem);
						GuildBuildingScreen.getInstance().showItemDetail();
					}
					if (GuildScreen.isOpen()) {
						GuildScreen.getInstance().getDonateTab().refresh();
					}
				} else {
					if (playerItem != null) {
						playerItem.clear();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3277057: {
			handleShopItems(in);
			break;
		}
		case 3277313: {
			// 购买商品
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("购买商品", message);
					return;
				}
				DataInputStream exDataInputStream = new DataInputStream(
						new ByteArrayInputStream(super.getData()));
				// The goods index comes from getData(), and the entry is found by that index.
				int index = exDataInputStream.readInt();
				GoodsEntry entry = GuildData.getInstance().getMyGuild().getGoodsList()
						.findGoods(index);
				GuildData.getInstance().getMyGuild().setMyContribution(in.readInt());
				// The entry is marked sold out before the window check. With the window closed, it
				// is then reset.
				entry.setSoldOut(true);
				if (RefreshGoodsWindow.isOpen()) {
					new FloatingText(entry.getItem().getName() + " x"
							+ entry.getPrice() + " ,购买成功!",
							65280, 0).show();
					RefreshGoodsWindow.getInstance().refreshGoods();
				} else {
					entry.reset();
				}
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().getDonateTab().refresh();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3277569: {
			handleShopRefresh(in);
			break;
		}
		case 3277825: {
			// 离开公会
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("离开公会", message);
					return;
				}
				// Leaving hides the guild before the screen is dismissed. The floating message is
				// shown whether or not the screen is open.
				GuildData.getInstance().setVisible(false);
				new FloatingText("退出公会成功。", 65280,
						0).show();
				if (GuildScreen.isOpen()) {
					GuildScreen.getInstance().dismiss();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3278081: {
			// 修改公告
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("修改公告", message);
					return;
				}
				// This reply carries only the result. No notice text is stored, and the message
				// appears only while the guild screen is open.
				if (GuildScreen.isOpen()) {
					new FloatingText("公会公告修改成功。",
							65280,
							0).show();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3285249: {
			handleTechUpgrade(in);
			break;
		}
		case 3285505: {
			// 结阵渡劫回复
			handleFormationTrial(in);
			break;
		}
		case 3286017: {
			// 渡劫召唤回复
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("渡劫召唤", message);
					return;
				}
				// The summoned role uses the same five-field layout as the formation list and is
				// appended to my guild's resources.
				MatrixRole matrixPlayerPokemon = new MatrixRole();
				matrixPlayerPokemon.setRoleId(in.readInt());
				matrixPlayerPokemon.setName(in.readUTF());
				matrixPlayerPokemon.setRank(in.readByte());
				matrixPlayerPokemon.setLevel(in.readShort());
				matrixPlayerPokemon.setLeader(in.readBoolean());
				GuildData.getInstance().getMyGuild().getResources()
						.getItems().add(matrixPlayerPokemon);
				if (MatrixPanel.isOpen()) {
					new FloatingText("召唤公会在线人员成功。",
							65280, 0).show();
					MatrixPanel.getInstance().rebuildContent();
				} else {
					// With the panel closed, the role's glyphs are released, but the role stays in
					// the resource list.
					matrixPlayerPokemon.releaseGlyphs();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3286273: {
			// 参与渡劫回复
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("参与渡劫", message);
					// The pending-send state is cleared on failure as well, so the panel can send
					// again after an error.
					if (MatrixPanel.isOpen()) {
						MatrixPanel.getInstance().clearStatSent();
					}
					return;
				}
				MatrixRole matrixRole = new MatrixRole();
				matrixRole.setRoleId(in.readInt());
				matrixRole.setName(in.readUTF());
				matrixRole.setRank(in.readByte());
				matrixRole.setLevel(in.readShort());
				matrixRole.setLeader(in.readBoolean());
				GuildData.getInstance().getMyGuild().getResources()
						.getItems().add(matrixRole);
				if (MatrixPanel.isOpen()) {
					// The sent state is cleared before the message is shown and the panel is
					// rebuilt.
					MatrixPanel.getInstance().clearStatSent();
					new FloatingText("玩家 " + matrixRole.getName()
							+ " 成功参与结阵渡劫。",
							65280, 0).show();
					MatrixPanel.getInstance().rebuildContent();
				} else {
					matrixRole.releaseGlyphs();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3287041: {
			// 渡劫结果通知
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("渡劫通知", message);
					return;
				}
				// The two ints are prestige and then guild points, and both are shown in the
				// dialog.
				int prestige = in.readInt();
				int guildPoints = in.readInt();
				// The dialog has one button. Its handler is given this panel.
				OverlayManager.showChoiceDialog("渡劫成功",
						"恭喜您,获得声望+" + prestige + ",公会贡献+" + guildPoints
								+ "。",
						new String[] { "确认" },
						new ActionButtonHandler[] { new TongRefreshHandler(
								this) });
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3289089: {
			handleGuildSync(in);
			break;
		}
		case 3289345: {
			// 报名通知
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("报名通知", message);
					return;
				}
				int postureTime = in.readInt();
				// The signup notice sets the seconds and marks the player as signed up. Only the
				// war window's stat panel is rebuilt.
				GuildData.getInstance().getWarState()
						.setSignupSeconds(postureTime);
				GuildData.getInstance().getWarState().setSignedUp(true);
				if (GuildWarWindow.isOpen()) {
					GuildWarWindow.getInstance().buildStatPanel();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3289601: {
			// 对战通知
			try {
				byte reply = in.readByte();
				String message = in.readUTF();
				// 操作失败
				if (reply == 0 || reply == 2) {
					OverlayManager.showInfoDialog("对战通知", message);
					return;
				}
				PlayerInfo infoHolder = GuildData
						.getInstance().getPlayerInfo();
				// The old labels are disposed before the new opponent is read.
				infoHolder.disposeLabels();
				infoHolder.setName(in.readUTF());
				// The flagged boolean decides the layout. If it is false, eight more fields
				// follow. If it is true, the name is the whole payload and is shown as a floating
				// message.
				infoHolder.setFlagged(in.readBoolean());
				if (!infoHolder.isFlagged()) {
					infoHolder.setLevel(in.readInt());
					infoHolder.setPower(in.readInt());
					infoHolder.setText(in.readUTF());
					infoHolder.setIconId(in.readByte());
					infoHolder.setRarity(in.readByte());
					infoHolder.setSortOrder(in.readShort());
					infoHolder.setRankIndex(in.readInt());
					infoHolder.setTag(in.readUTF());
					// 显示对战窗口
					if (!GameManager.getInstance().getState().isActive()
							&& !BattleWindow.isOpen()) {
						BattleWindow.getInstance().start();
					}
				} else {
					new FloatingText(infoHolder.getName(),
							65280, 0).show();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}
}
