/*
 * Keeps the ordered list of option entries for one battle unit and draws a marker whose look
 * follows the highest status among its quest entries. addTask and replaceTask change the list and
 * the stage together. Adding can only raise the stage, while replacing drops the matched quest and
 * recomputes the stage from the entries that remain. reset empties the list, resetting each
 * removed entry, and returns the stage to 0 so apply draws nothing. getTasks hands out the live
 * Vector, so callers read and change this same list.
 */
package com.ralbero.quest;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.NamedAction;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.registry.Labeled;
import com.ralbero.ui.widget.LoopAnimation;

import java.util.Vector;

/**
 * Manages the option entries attached to a battle unit, including quest tasks, and tracks the highest quest stage for the marker animation.
 */
public final class OptionSprite extends NamedAction {

    /**
     * Holds Labeled entries of mixed kinds, quest references and others together, and its order is
     * the order TaskWindow builds its rows in.
     */
    private Vector tasks = new Vector();
    private LoopAnimation stageOneAnim;
    private LoopAnimation stageTwoAnim;

    /**
     * 0 means no marker and 1 to 4 choose what apply draws; between resets and replaceTask calls
     * it only ever grows.
     */
    private byte stage;

    public OptionSprite(String name, BattleUnit unit) {
        super(name, unit);
        this.stageOneAnim = new LoopAnimation("/ani/ui/12006.ani");
        this.stageTwoAnim = new LoopAnimation("/ani/ui/12005.ani");
        this.stage = 0;
    }

    /**
     * Maps a quest status of 0 to 3 onto a target of 1 to 4 and keeps the larger of that and the
     * current stage; any other status gives target 0 and so never changes the stage. E.g. at stage
     * 2, status 1 keeps stage 2 and status 3 raises it to 4.
     */
    private void raiseStage(byte levelState) {
        int target = 0;
        switch (levelState) {
            case 0:
                target = 1;
                break;
            case 1:
                target = 2;
                break;
            case 2:
                target = 3;
                break;
            case 3:
                target = 4;
                break;
        }
        if (this.stage < target) {
            this.stage = (byte) target;
        }
    }

    @Override
    public final int apply(Renderer gfx, int x, int y) {
        // Stages 1 and 2 share the first animation and stages 3 and 4 share the second. Stage 3
        // differs only by drawing with additive blending, which is switched off again so later
        // drawing is unaffected. Stage 0 draws nothing.
        switch (this.stage) {
            case 1:
                this.stageOneAnim.draw(x, y);
                break;
            case 2:
                this.stageOneAnim.draw(x, y);
                break;
            case 3:
                gfx.setAdditiveBlend(true);
                this.stageTwoAnim.draw(x, y);
                gfx.setAdditiveBlend(false);
                break;
            case 4:
                this.stageTwoAnim.draw(x, y);
                break;
        }
        return 0;
    }

    @Override
    public final void reset() {
        // Removes from the front until the list is empty, calling reset on each entry as it
        // leaves.
        while (this.tasks.size() > 0) {
            ((Labeled) this.tasks.remove(0)).reset();
        }
        this.stage = 0;
    }

    public final void replaceTask(QuestTaskRef newTask) {
        QuestTaskRef match = null;
        // Matches by task id rather than by equals, then removes and resets only the first match;
        // with no match the list is unchanged. newTask itself is never added here.
        for (int i = 0; i < this.tasks.size(); i++) {
            Labeled candidate = (Labeled) this.tasks.get(i);
            if (candidate instanceof QuestTaskRef
                    && ((QuestTaskRef) candidate).getTask().getId() == newTask.getTask().getId()) {
                match = (QuestTaskRef) candidate;
                this.tasks.remove(i);
                match.reset();
                break;
            }
        }
        // The stage is rebuilt from scratch because the removed entry may have been the one that
        // set it.
        this.stage = 0;
        for (int i = 0; i < this.tasks.size(); i++) {
            Labeled candidate = (Labeled) this.tasks.get(i);
            if (candidate instanceof QuestTaskRef) {
                raiseStage(((QuestTaskRef) candidate).getTask().getStatus());
            }
        }
    }

    public final void addTask(Labeled task) {
        if (task instanceof QuestTaskRef) {
            QuestTaskRef questRef = (QuestTaskRef) task;
            // Ends as the index of the last category-2 quest seen, or stays 0 when there is none.
            int pendingIndex = 0;
            for (int i = 0; i < this.tasks.size(); i++) {
                Labeled existing = (Labeled) this.tasks.elementAt(i);
                // An equal entry makes the whole call a no-op, stage update included.
                if (questRef.equals(existing)) {
                    return;
                }

                if (existing instanceof QuestTaskRef
                        && ((QuestTaskRef) existing).getTask().getCategory() == 2) {
                    pendingIndex = i;
                }
            }

            // Category 1 quests go to the front. Other quests are inserted before the last
            // category-2 quest, or at the front when there is none; e.g. [A, B(cat 2), C] becomes
            // [A, new, B, C].
            if (questRef.getTask().getCategory() == 1) {
                if (this.tasks.size() == 0) {
                    this.tasks.add(task);
                } else {
                    this.tasks.insertElementAt(task, 0);
                }
            } else if (this.tasks.size() == 0) {
                this.tasks.add(task);
            } else {
                this.tasks.insertElementAt(task, pendingIndex);
            }
            raiseStage(questRef.getTask().getStatus());
        } else if (!this.tasks.contains(task)) {
            this.tasks.add(task);
        }
    }

    public final Vector getTasks() {
        return this.tasks;
    }
}
