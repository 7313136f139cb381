/*
 * Wraps a quest looked up by id so it can sit in NPC option lists, and moves quest options between
 * NPCs as quest status changes. QuestSyncHandler builds one per changed quest and calls
 * dispatchTask. For a submitted quest (status 4), that method also removes the quest and opens
 * follow-up quests, dispatching each in turn. getLabel gives the quest name, and equals compares
 * quest ids.
 */
package com.ralbero.quest;

import com.ralbero.app.log.Log;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.quest.registry.Labeled;

public final class QuestTaskRef implements Labeled {
	/**
	 * Kept from construction; status is read from it each time dispatchTask branches.
	 */
	private Quest task;

	/**
	 * The id is looked up in QuestManager at construction, so a ref only sees quests already
	 * loaded there.
	 */
	public QuestTaskRef(int taskId) {
		QuestManager questManager = QuestManager.getInstance();
		this.task = questManager.getQuestById(taskId);
	}

	/**
	 * Moves a quest's option between the NPCs whose unit ids are getAcceptNpcId and getSubmitNpcId,
	 * depending on status. Returns true when the two ids differ for statuses 1 to 3, and always
	 * for status 4; otherwise false.
	 */
	public static boolean dispatchTask(QuestTaskRef task) {
        Log.getInstance();
        String msg1 = "开始为任务[" + task.task.getName() 
                + "　status=" + task.task.getStatus() + "]分配NPC"
        		+ "(call ActOptionImplVO.updateOptionsOfNPC())";
        
        Log.getInstance().checkCategory(2101);
        boolean alreadyChanged = false;

        // Status 1 puts the option on the accept NPC and, when the ids differ, takes it off
        // the submit NPC.
        if (task.task.getStatus() == 1) {
            String msg5 = "  - 任务[" + task.task.getName() + "]是 可接 状态";
            Log.getInstance().checkCategory(2101);
            if (task.task.getAcceptNpcId() != task.task.getSubmitNpcId()) {
                BattleUnit unit = ObjectPool.getInstance().findById(task.task.getAcceptNpcId());
                // A lookup equal to ObjectPool.EMPTY skips only this NPC; the other NPC is still
                // handled and alreadyChanged is still set.
                if (unit != ObjectPool.EMPTY) {
                    // The option sprite is fetched by the component key "SpriteRender.Option"; a
                    // component of another type fails this cast with ClassCastException.
                    OptionSprite npc = (OptionSprite) unit.getComponent("SpriteRender.Option");
                    npc.addTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被分配给 精灵:" + unit.getUnitName() + "[" + task.task.getAcceptNpcId() + "|" + unit + "]";
                    Log.getInstance().checkCategory(2101);
                }
                // The submit NPC is looked up even when the accept NPC was missing; the two sides
                // are independent.
                BattleUnit unit2 = ObjectPool.getInstance().findById(task.task.getSubmitNpcId());
                if (unit2 != ObjectPool.EMPTY) {
                    OptionSprite npc = (OptionSprite) unit2.getComponent("SpriteRender.Option");
                    npc.replaceTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被从 精灵[" + unit2.getUnitName() + "[" + task.task.getSubmitNpcId() + "|" + unit2 + "]]身上移除";
                    Log.getInstance().checkCategory(2101);
                }
                alreadyChanged = true;
            } else {
                // When one NPC both gives and takes the quest, both calls go to that one sprite,
                // replaceTask first, and alreadyChanged stays false.
                BattleUnit unit = ObjectPool.getInstance().findById(task.task.getAcceptNpcId());
                if (unit != ObjectPool.EMPTY) {
                    OptionSprite npc = (OptionSprite) unit.getComponent("SpriteRender.Option");
                    npc.replaceTask(task);
                    npc.addTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被分配给 精灵:" + unit.getUnitName() + "[" + task.task.getAcceptNpcId() + "|" + unit + "]";
                    Log.getInstance().checkCategory(2101);
                }
            }
        } else if (task.task.getStatus() == 2
        		|| task.task.getStatus() == 3 ) {
            String msg5 = "  - 任务[" + task.task.getName() + "]是 已接 或 完成 状态";
            Log.getInstance().checkCategory(2101);
            // Statuses 2 and 3 run the other way: off the accept NPC and onto the submit NPC.
            if (task.task.getAcceptNpcId() != task.task.getSubmitNpcId()) {
                BattleUnit unit = ObjectPool.getInstance().findById(task.task.getAcceptNpcId());
                if (unit != ObjectPool.EMPTY) {
                    // Statuses 2 and 3 share this path; extra status 3 work such as guide scripts
                    // is done by the caller in QuestSyncHandler.
                    OptionSprite npc = (OptionSprite) unit.getComponent("SpriteRender.Option");
                    npc.replaceTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被从 精灵[" + unit.getUnitName() + "[" + task.task.getAcceptNpcId() + "]]身上移除";
                    Log.getInstance().checkCategory(2101);
                }
                BattleUnit unit2 = ObjectPool.getInstance().findById(task.task.getSubmitNpcId());
                if (unit2 != ObjectPool.EMPTY) {
                    OptionSprite npc2 = (OptionSprite) unit2.getComponent("SpriteRender.Option");
                    npc2.addTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被分配给 精灵:" + unit2.getUnitName() + "[" + task.task.getSubmitNpcId() + "]";
                    Log.getInstance().checkCategory(2101);
                }
                alreadyChanged = true;
            } else {
                // Same calls as the single-NPC status 1 case, since the accept and submit NPC are
                // one unit.
                BattleUnit unit = ObjectPool.getInstance().findById(task.task.getAcceptNpcId());
                if (unit != ObjectPool.EMPTY) {
                    OptionSprite npc = (OptionSprite) unit.getComponent("SpriteRender.Option");
                    npc.replaceTask(task);
                    npc.addTask(task);
                    Log.getInstance();
                    String msg6 = "  - 任务[" + task.task.getName() 
                    		+ "]被分配给 精灵:" + unit.getUnitName() + "[" + task.task.getAcceptNpcId() + "|" + unit + "]";
                    Log.getInstance().checkCategory(2101);
                }
            }
            
        } else if (task.task.getStatus() == 4) {
            String msg5 = "  - 任务[" + task.task.getName() + "]是 已交 状态";
            Log.getInstance().checkCategory(2101);
            // Status 4 takes the option off both NPCs, even when they are the same unit, then
            // drops the quest from QuestManager before scanning for follow-ups.
            BattleUnit unit = ObjectPool.getInstance().findById(task.task.getAcceptNpcId());
            if (unit != ObjectPool.EMPTY) {
                OptionSprite npc = (OptionSprite) unit.getComponent("SpriteRender.Option");
                npc.replaceTask(task);
                Log.getInstance();
                String msg6 = "  - 任务[" + task.task.getName() 
                		+ "]被从 精灵[" + unit.getUnitName() + "[" + task.task.getAcceptNpcId() + "]]身上移除";
                Log.getInstance().checkCategory(2101);
            }
            BattleUnit unit2 = ObjectPool.getInstance().findById(task.task.getSubmitNpcId());
            if (unit2 != ObjectPool.EMPTY) {
                OptionSprite npc2 = (OptionSprite) unit2.getComponent("SpriteRender.Option");
                npc2.replaceTask(task);
                Log.getInstance();
                String msg6 = "  - 任务[" + task.task.getName() 
                		+ "]被从 精灵[" + unit2.getUnitName() + "[" + task.task.getSubmitNpcId() + "]]身上移除";
                Log.getInstance().checkCategory(2101);
            }

            // Removal happens before the scan below, which also skips this quest's id in
            // prerequisite lists without looking it up.
            QuestManager.getInstance().removeQuest(task.task.getId());
            Log.getInstance();
            String msg6 = "  - 任务[" + task.task.getName() + "]被从任务池中移除";
            Log.getInstance().checkCategory(2101);
            
            Quest quest;
            Log.getInstance().checkCategory(2101);

            // Candidates are quests at status 0 whose getWeight() does not exceed the player's
            // level; weight 10 qualifies at level 10 or above. Each quest that opens gets status 1
            // and its own dispatchTask call, which takes the status 1 branch and so starts no
            // further scan.
            for (short i = 0; i < QuestManager.getInstance().getQuests().size(); i++) {
                quest = QuestManager.getInstance().getQuests().get(i);
                // Quests at any other status are left unchanged by this scan.
                if (quest.getStatus() == 0) {
                    if (quest.getWeight() <= GameManager.getInstance().getPlayerStats().getPlayer()
                    		.getLevel()) {
                        // 判断任务是否满足开启条件
                        if (quest.getIds() != null && quest.getIds().length > 0) {
                            // 存在前置任务(任务链)
                            // 这里判断该任务的所有前置任务是否已经完成(被删除了)
                            // 如果都完成,则激活
                            boolean isPassed = true;
                            // A prerequisite passes if it is the quest just submitted, is not
                            // found in QuestManager, or has status 4; the first one that fails
                            // ends the check and keeps the quest at status 0.
                            for (int j = 0; j < quest.getIds().length; j++) {
                                if (quest.getIds()[j] == task.task.getId()) {
                                    continue;
                                }
                                Quest quest2 = QuestManager.getInstance()
                                .getQuestById(quest.getIds()[j]);
                                if (quest2 == null
                                        || quest2.getStatus() == 4) {
                                    continue;
                                }
                                isPassed = false;
                                // A blocked quest is reported on standard output, not through Log.
                                System.out.println("后续任务["
                                        + "id:" + quest.getId() + ", name:" + quest.getName() + "]"
                                        + "的前置任务["
                                        + "id:" + quest2.getId() + ", name:" + quest2.getName() + "]"
                                        + "未完成，不能开启。");
                                break;
                            }
                            if (isPassed) {
                            	Log.getInstance();
                                String msg7 = "      - 发现合适的任务链后续任务["
                                    + quest.getName() + "]";
                                Log.getInstance().checkCategory(2101);
                                // Status must be set before dispatch, because dispatchTask
                                // branches on getStatus().
                                quest.setStatus((byte) 1);
                                QuestTaskRef questProgress2 = new QuestTaskRef(quest.getId());
                                QuestTaskRef.dispatchTask(questProgress2);
                            }
                        } else {
                        	Log.getInstance();
                            String msg7 = "      - 发现合适的后续任务[" + quest.getName() + "]";
                            Log.getInstance().checkCategory(2101);
                            // Quests without prerequisites open on player level alone.
                            quest.setStatus((byte) 1);
                            QuestTaskRef questProgress2 = new QuestTaskRef(quest.getId());
                            QuestTaskRef.dispatchTask(questProgress2);
                        }
                    }
                }
            }
            return true;
        }
        
        return alreadyChanged;
    }
	
	@Override
	public final String getLabel() {
		// The wrapped quest's name is the option text.
		return task.getName();
	}

	@Override
	public final void reset() {
	}

	public final Quest getTask() {
		return task;
	}

	@Override
	public final boolean equals(Object obj) {
		// Null and other types give false.
		if (!(obj instanceof QuestTaskRef)) {
			return false;
		}
		return ((QuestTaskRef) obj).task.getId() == task.getId();
	}

}
