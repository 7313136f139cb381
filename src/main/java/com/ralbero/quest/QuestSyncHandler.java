/*
 * Routes quest-related packets by protocolId. Two ids only show an info dialog when the success
 * code is not 1. On success, the others load quests into QuestManager, update one quest's progress
 * and status, or queue route steps and start navigation. Quest changes go through
 * QuestTaskRef.dispatchTask so NPC options follow the new state.
 */
package com.ralbero.quest;

import com.ralbero.app.log.Log;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.client.app.game.world.logic.module.route.RouteManager;
import com.ralbero.scripting.TriggerManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class QuestSyncHandler extends PacketHandler {
	
	private static QuestSyncHandler instance = new QuestSyncHandler();
	
	public static QuestSyncHandler getInstance() {
		return instance;
	}

	@Override
	public final void parse(DataInputStream input) {
		if (protocolId == 3147777) {
			try {
				byte successCode = input.readByte();
				String errorMessage = input.readUTF();

				if (successCode != 1) {
					OverlayManager.showInfoDialog("数据异常", errorMessage);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
		} else if (protocolId == 3149825) {
			try {
				byte successCode = input.readByte();
				String errorMessage = input.readUTF();

				if (successCode != 1) {
					OverlayManager.showInfoDialog("数据异常", errorMessage);
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
		} else if (protocolId == 3150081) {// 任务数据更新
			try {
				byte successCode = input.readByte();
				String errorMessage = input.readUTF();

				if (successCode != 1)
					return;

				int dataSize = input.readInt();
				if (dataSize <= 0)
					return;

				boolean refreshFlag = false;
				PacketDecoder packetDecoder = new PacketDecoder();
				short questCount = input.readShort();
				// Each decoded quest is added and dispatched at once, but the task window is
				// refreshed just once after the loop, and only if it shows the accept NPC of some
				// quest in this batch.
				for (int i = 0; i < questCount; i++) {
					Quest quest = packetDecoder.readItemData(input);
					QuestManager.getInstance().addQuest(quest);

					QuestTaskRef questProgress = new QuestTaskRef(quest.getId());
					QuestTaskRef.dispatchTask(questProgress);

					if (TaskWindow.isOpen()
							&& TaskWindow.getInstance().getModule()
									.getAnimFrame() == quest.getAcceptNpcId())
						refreshFlag = true;
				}

				if (refreshFlag) {
					if (TaskWindow.isOpen()) {
						TaskWindow.getInstance().refreshTaskList();
					}
				}
			} catch (IOException e) {
				Log.getInstance();
				Log.logException(e);
			}
		} else if (protocolId == 3150337) {// 任务状态变更
			try {
				byte successCode = input.readByte();
				String errorMessage = input.readUTF();
				if (successCode != 1)
					return;

				QuestManager questManager = QuestManager.getInstance();
				int questId = input.readInt();
				Quest quest = questManager.getQuestById(questId);

				byte newStatus = input.readByte();
				// Record layout: quest id int, status byte, one int that is skipped, then the
				// progress short, which is stored even when the status is unchanged.
				input.readInt();
				short newScore = input.readShort();
				quest.setCurrentProgress(newScore);

				// Only a real status change re-dispatches NPC options, so progress-only updates
				// leave the menus as they are.
				if (quest.getStatus() != newStatus) {
					quest.setStatus(newStatus);

					QuestTaskRef questProgress = new QuestTaskRef(quest.getId());
					QuestTaskRef.dispatchTask(questProgress);

					// Reaching status 3 with a positive getMinCount registers that count's guide
					// script with TriggerManager under the same key.
					if (quest.getStatus() == 3 && quest.getMinCount() > 0) {
						TriggerManager triggerManager = TriggerManager.getInstance();
						int minCount = quest.getMinCount();
						new GuideScripts();
						triggerManager.register(minCount,
								GuideScripts.getScript(quest.getMinCount()));
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (protocolId == 3182849) {// 寻路引导
			try {
				byte successCode = input.readByte();
				String errorMessage = input.readUTF();
				if (successCode != 1) {
					return;
				}

				byte routeCount = input.readByte();
				for (byte i = 0; i < routeCount; i++) {
					// Each step is an int and two shorts multiplied by 32, so (3, 4) becomes (96,
					// 128); results above 32767 wrap when cast back to short.
					RouteManager.getInstance().addStep(input.readInt(),
							(short) (input.readShort() * 32), (short) (input.readShort() * 32));
				}

				// The map id comes from the first two bytes of getData(), read through a separate
				// stream rather than from input.
				short mapId = new DataInputStream(new ByteArrayInputStream(
						getData())).readShort();
				RouteManager.getInstance().setMapId(mapId);
				RouteManager.getInstance().startNavigation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
