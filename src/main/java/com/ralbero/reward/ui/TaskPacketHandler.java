/*
 * Decodes the server's activity replies by protocol id, fills the TaskStore caches, and refreshes
 * ActionCenterPanel when it is showing the affected activity. Every reply starts with a result
 * byte and a UTF message. A result other than 1 shows that message in an error dialog and nothing
 * more is read. Most handlers take the activity id from the packet's own data through getData(),
 * not from the reply stream. They dispose any model already cached for that id before storing the
 * new one. The task-list reply also sends one follow-up request per listed task.
 */
package com.ralbero.reward.ui;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 活动消息处理
 */
public final class TaskPacketHandler extends PacketHandler {

	/**
	 * Created lazily on the first getInstance call and reused for every later call.
	 */
	private static TaskPacketHandler instance;

	public static TaskPacketHandler getInstance() {
		if (instance == null) {
			instance = new TaskPacketHandler();
		}
		return instance;
	}

	/**
	 * Refreshes the detail view only when the panel is open, has a selected item, and that item's
	 * id equals eventId. A caller passing 0 after a failed read matches only an item whose id is
	 * 0.
	 */
	private static void refreshActive(int eventId) {
		// 如果活动已打开，则刷新界面
		if (ActionCenterPanel.isOpen()
				&& ActionCenterPanel.getInstance().getSelectedItem() != null
				&& (eventId == ActionCenterPanel.getInstance()
						.getSelectedItem().getId())) {
			ActionCenterPanel.getInstance().refreshDetail();
		}
	}

	/**
	 * 读取并跳过记录数据，最后刷新活动界面
	 */
	private void skipLegacyRecords(DataInputStream stream) {
		// Stays 0 if a read fails before the id is known.
		int eventId = 0;
		try {
			byte result = stream.readByte();
			String info = stream.readUTF();
			if (result == 1) {
				// The activity id comes from the packet's own data, not from the reply stream.
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(super.getData()));
				// 活动ID
				eventId = dis.readInt();
				dis.close();

				// 数据组数
				byte groupCount = stream.readByte();
				// Each group is an int, an int, a UTF string and a short, read only to move past
				// them. A count above 127 reads as a negative byte, so the loop does not run.
				for (int i = 0; i < groupCount; i++) {
					stream.readInt();
					stream.readInt();
					stream.readUTF();
					stream.readShort();
				}
			} else {
				OverlayManager.showInfoDialog("异常", info);
			}
		} catch (IOException e) {
			Log.getInstance();
			Log.logException(e);
		} finally {
			// Runs after an error reply or an exception too, so an open panel is refreshed in
			// every case.
			refreshActive(eventId);
		}
	}

	/**
	 * 更新选中状态
	 */
	private void handleStageProgress(DataInputStream stream) {
		int eventId = 0;
		byte cardType = 0;
		boolean flag = false;
		try {
			// 解析数据包的数据部分，应该返回值为活动id
			ByteArrayInputStream bais = new ByteArrayInputStream(super.getData());
			DataInputStream dis = new DataInputStream(bais);
			// Read before the result byte, so an error reply still carries the right id into the
			// finally block.
			eventId = dis.readInt();
			dis.close();

			byte result = stream.readByte();
			String info = stream.readUTF();
			if (result == 1) {
				cardType = stream.readByte();
				// 查找是否存在同类型的item
				CategoryItem categoryModel = TaskStore.getInstance().getStage(
						eventId);
				Vector tmp2 = categoryModel.getItems();
				// flag becomes true when any cached item's kind equals the returned cardType; the
				// scan stops at the first match.
				for (int i = 0; i < tmp2.size(); i++) {
					ActivityItem item = (ActivityItem) tmp2.get(i);
					if (item.getKind() == cardType) {
						flag = true;
						break;
					}
				}

				// Moves the selected index back by the tab count. For example, selected index 5
				// with count 3 becomes 2.
				categoryModel.setSelectedIndex(categoryModel
						.getSelectedIndex() - categoryModel.getCount());
			} else {
				OverlayManager.showInfoDialog("异常", info);
			}
		} catch (IOException e) {
			Log.getInstance();
			Log.logException(e);
		} finally {
			// 如果活动已打开，则更新选中状态
			if (ActionCenterPanel.isOpen()
					&& ActionCenterPanel.getInstance().getSelectedItem() != null
					&& (eventId == ActionCenterPanel.getInstance()
							.getSelectedItem().getId())) {
				// On failure cardType stays 0 and flag stays false, and those values are still
				// passed on.
				ActionCenterPanel.getInstance().updateSelectionState(cardType,
						flag);
			}
		}
	}

	/**
	 * 领取奖励
	 */
	private void claimReward(DataInputStream stream) {
		int id = 0;
		try {
			DataInputStream dis = new DataInputStream(
					new ByteArrayInputStream(super.getData()));
			// The packet data holds two ints in this order: the activity id, then the group order
			// being claimed.
			id = dis.readInt();
			int index = dis.readInt();
			dis.close();

			byte result = stream.readByte();
			String info = stream.readUTF();
			if (result == 1) {
				Vector vec = TaskStore.getInstance().getSet(id).getTabs();

				ItemOpener tmp1 = new ItemOpener();

				// Every group whose order equals index is deactivated and each of its items gets a
				// popup. The loop does not stop at the first match.
				for (int i = 0; i < vec.size(); i++) {
					ActivityGroup model = (ActivityGroup) vec.get(i);
					if (model.getOrder() == index) {
						model.setActive(false);
						Vector items = model.getItems();

						for (int j = 0; j < items.size(); j++) {
							ActivityItem subModel = (ActivityItem) items
									.get(j);

							tmp1.openItemPopup(subModel);
						}
					}
				}

				// Shown once per successful claim, after all popups have been opened.
				new FloatingText("恭喜你领取了单笔充值奖励", 0x66FF00, 0).start();
			} else {
				OverlayManager.showInfoDialog("异常", info);
			}
		} catch (IOException e) {
			Log.getInstance();
			Log.logException(e);
		} finally {
			// id stays 0 if reading the packet data failed.
			refreshActive(id);
		}

	}
	
	/**
	 * Rebuilds the tab set cached for the activity id. The reply holds a tag, a title, then a byte
	 * count of groups. Each group has an order, icon id, group id, progress, an active flag and
	 * its own byte count of items.
	 */
	private void handleStageUpdate(DataInputStream stream) {
		try {
			byte result = stream.readByte();
			String info = stream.readUTF();
			if (result == 1) {
				// 解析数据包的数据部分，应该返回值为活动id
				ByteArrayInputStream bais = new ByteArrayInputStream(super
						.getData());
				DataInputStream dis = new DataInputStream(bais);
				int id = dis.readInt();
				dis.close();

				TabItem oldModel = TaskStore.getInstance().getSet(id);
				if (oldModel != null) {
					// Disposed before being replaced; putSet later overwrites the entry under the
					// same id.
					oldModel.dispose();
				}

				// 新建
				TabItem model = new TabItem();
				model.setTag(stream.readUTF());
				model.setTitle(stream.readUTF());

				Vector vec = model.getTabs();

				byte number = stream.readByte();

				// 依次将组别加入
				for (int i = 0; i < number; i++) {
					ActivityGroup tmp1 = new ActivityGroup();

					tmp1.setOrder(stream.readInt());
					tmp1.setIconId(stream.readInt());
					tmp1.setGroupId(stream.readInt());
					tmp1.setProgress(stream.readInt());
					tmp1.setActive(stream.readBoolean());

					Vector tmp2 = tmp1.getItems();

					// 读取items
					byte itemCount = stream.readByte();
					for (int j = 0; j < itemCount; j++) {
						ActivityItem tmp3 = new ActivityItem();
						// A positive leading int means item details follow; otherwise only the
						// short value is present.
						if (stream.readInt() > 0) {
							new PacketDecoder();
							PacketDecoder.readItemDetails(tmp3.getModel(), stream);
						}
						tmp3.setValue(stream.readShort());

						tmp2.add(tmp3);
					}

					vec.add(tmp1);
				}

				// Stored only once every group has been read, so the refresh below sees the
				// complete set.
				TaskStore.getInstance().putSet(id, model);

				// 刷新活动界面
				refreshActive(id);
			} else {
				OverlayManager.showInfoDialog("异常", info);
			}
		} catch (IOException e) {
			Log.getInstance();
			Log.logException(e);
		}
	}

	/**
	 * Dispatches on protocolId and ignores any id not listed. The first five cases decode inline;
	 * the rest delegate to the private handlers above.
	 */
	@Override
	public final void parse(DataInputStream stream) {
		switch (protocolId) {
		case 4260097:
			try {
				byte result = stream.readByte();
				String info = stream.readUTF();
				if (result == 1) {
					Vector list = TaskStore.getInstance().getTasks();
					// Each old record is released before removal so its Cursor is disposed. The
					// Vector itself is kept and refilled in place.
					while (list.size() > 0) {
						// 释放
						((TaskRecord) list.remove(0)).release();
					}

					byte number = stream.readByte();
					// Each record is an int id, a type byte and a UTF name, in that order.
					for (int i = 0; i < number; i++) {
						TaskRecord data = new TaskRecord();

						data.setId(stream.readInt());
						// 类型
						data.setType(stream.readByte());
						// 名字
						data.setName(stream.readUTF());
						list.add(data);
					}

					for (int i = 0; i < list.size(); i++) {
						TaskRecord model = (TaskRecord) list.get(i);

						Packet outlet = null;

						// Types 1 to 5 each select a request protocol; any other type sends no
						// request.
						switch (model.getType()) {
						case 1:
							outlet = Packet.create(16648);
							break;
						case 2:
							outlet = Packet.create(16649);
							break;
						case 3:
							outlet = Packet.create(16646);
							break;
						case 4:
							outlet = Packet.create(16642);
							break;
						case 5:
							outlet = Packet.create(16644);
							break;
						}

						if (outlet != null) {
							// 请求对应的数据信息
							outlet.getTrailer().writeInt(model.getId());
							outlet.getBody().writeInt(model.getId());
							outlet.send();
						}
					}

					// 初始化列表界面
					if (ActionCenterPanel.isOpen()) {
						// The layout is rebuilt after the requests are sent, from the freshly
						// filled task list.
						ActionCenterPanel.getInstance().buildLayout();
					}
				} else {
					OverlayManager.showInfoDialog("异常", info);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}

			break;
		case 4260353:
			try {
				byte result = stream.readByte();
				String info = stream.readUTF();
				if (result == 1) {
					// 解析数据包的数据部分，应该返回值为活动id
					ByteArrayInputStream bais = new ByteArrayInputStream(super
							.getData());
					DataInputStream dis = new DataInputStream(bais);
					int id = dis.readInt();
					dis.close();

					// Any stage already cached for this id is disposed before the new one replaces
					// it.
					CategoryItem oldModel = TaskStore.getInstance().getStage(id);
					if (oldModel != null) {
						oldModel.dispose();
					}

					CategoryItem model = new CategoryItem();
					model.setTag(stream.readUTF());
					model.setName(stream.readUTF());

					// 设置默认tab
					model.setSelectedIndex(stream.readInt());

					// tab数量
					model.setCount(stream.readInt());

					// item数量
					byte iNum = stream.readByte();

					Vector tmp = model.getItems();

					// 逐项读取item
					for (int j = 0; j < iNum; j++) {
						ActivityItem item = new ActivityItem();
						// Same item layout as the tab-set reply, plus a kind byte: optional
						// details when this int is positive, then the kind, then a short value.
						if (stream.readInt() > 0) {
							new PacketDecoder();
							PacketDecoder.readItemDetails(item.getModel(), stream);
						}

						// 读取类型
						item.setKind(stream.readByte());

						item.setValue(stream.readShort());

						tmp.add(item);
					}

					TaskStore.getInstance().putStage(id, model);

					// 刷新活动界面
					refreshActive(id);
				} else {
					OverlayManager.showInfoDialog("异常", info);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
			break;

		case 4261889:
			try {
				byte result = stream.readByte();
				String info = stream.readUTF();
				if (result == 1) {
					// 解析数据包的数据部分，应该返回值为活动id
					ByteArrayInputStream bais = new ByteArrayInputStream(super
							.getData());
					DataInputStream dis = new DataInputStream(bais);
					int id = dis.readInt();
					dis.close();

					TwoLineEntry oldModel = TaskStore.getInstance()
							.getPrize(id);
					if (oldModel != null) {
						oldModel.dispose();
					}

					TwoLineEntry model = new TwoLineEntry();
					// Three UTF strings follow in order: label, name, description.
					model.setLabel(stream.readUTF());

					model.setName(stream.readUTF());

					model.setDescription(stream.readUTF());

					TaskStore.getInstance().putPrize(id, model);

					// 刷新活动界面
					refreshActive(id);
				} else {
					OverlayManager.showInfoDialog("异常", info);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
			break;

		case 4261377:
			try {
				byte result = stream.readByte();
				String info = stream.readUTF();
				if (result == 1) {
					// 解析数据包的数据部分，应该返回值为活动id
					ByteArrayInputStream bais = new ByteArrayInputStream(super
							.getData());
					DataInputStream dis = new DataInputStream(bais);
					int id = dis.readInt();
					dis.close();

					DescriptionEntry oldModel = TaskStore.getInstance()
							.getBonus(id);
					if (oldModel != null) {
						oldModel.dispose();
					}

					DescriptionEntry model = new DescriptionEntry();
					// Two UTF strings follow: hint, then text.
					model.setHint(stream.readUTF());

					model.setText(stream.readUTF());

					TaskStore.getInstance().putBonus(id, model);

					// 刷新活动界面
					refreshActive(id);
				} else {
					OverlayManager.showInfoDialog("异常", info);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
			break;
		case 4262145:
			try {
				byte result = stream.readByte();
				String info = stream.readUTF();
				if (result == 1) {
					// 解析数据包的数据部分，应该返回值为活动id
					ByteArrayInputStream bais = new ByteArrayInputStream(super
							.getData());
					DataInputStream dis = new DataInputStream(bais);
					int id = dis.readInt();
					dis.close();

					TitleEntry oldModel = TaskStore.getInstance().getType(id);
					if (oldModel != null) {
						oldModel.dispose();
					}

					TitleEntry model = new TitleEntry();
					// Two UTF strings follow: subtitle, then title. The entry is cached through
					// putType and read back with getType.
					model.setSubtitle(stream.readUTF());

					model.setTitle(stream.readUTF());

					TaskStore.getInstance().putType(id, model);

					// 刷新活动界面
					refreshActive(id);
				} else {
					OverlayManager.showInfoDialog("异常", info);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
			break;
		// The remaining ids delegate to the private handlers. Each of them reads the same result
		// byte and message first.
		case 4261633:
			skipLegacyRecords(stream);
			break;
		case 4260609:
			handleStageProgress(stream);
			break;
		case 4261121:
			claimReward(stream);
			break;
		case 4260865:
			handleStageUpdate(stream);
		}
	}
}
