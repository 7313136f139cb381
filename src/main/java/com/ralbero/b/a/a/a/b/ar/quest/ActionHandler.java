/*
 * Handles the task dialog's action button. Quest 108001 hands its target unit to the TaskWindow.
 * Every other quest becomes the current guided quest and closes the task panel.
 */
package com.ralbero.b.a.a.a.b.ar.quest;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.quest.QuestGuidePanel;
import com.ralbero.quest.TaskWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ActionHandler implements ActionButtonHandler {

    final TaskDetailDialog outer;

    ActionHandler(TaskDetailDialog d) {
        this.outer = d;
    }

    @Override
    public final void onAction(ActionButton b) {
        // task 108001 opens the window of its linked unit instead of the quest guide
        if (this.outer.task.getId() == 108001) {
            short npcId = this.outer.task.getTargetNpcId();
            BattleUnit module = ObjectPool.getInstance().findByType(npcId);
            // When no pooled unit matches the target id, the press does nothing and the panel
            // stays open.
            if (module != null) {
            	// isOpen() checks for an open panel without creating one.
            	if (TaskPanel.isOpen()) {
                    TaskPanel.getInstance().dismiss();
                }
                TaskWindow.getInstance().bindModule(module);
            }
        } else {
            // The quest is made current before the guide opens for it.
            QuestManager.getInstance().setCurrent(this.outer.task, true);
            QuestGuidePanel.openQuest(this.outer.task);
            TaskPanel.getInstance().dismiss();
        }
    }
}
