/*
 * Keeps one eagerly created registry of BattleStage objects, the current and selected stage ids,
 * and stored unit positions keyed by stage and battle level. Stages are looked up by getIndex(),
 * not by their position in the list. clearStages empties both the list and the position map.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.autofight.BattleStage;

import java.util.HashMap;
import java.util.Vector;

public final class StageManager {
    private static StageManager instance = new StageManager();
    private int currentIndex;
    private int currentStageId;
    private int selectedStageId;
    private Vector stages = new Vector();

    private HashMap unitPositions = new HashMap();

    private StageManager() {
    }

    public static StageManager getInstance() {
        return instance;
    }

    /**
     * Returns the first stage whose getIndex() equals id and records its list position in
     * currentIndex. If nothing matches, it returns null and leaves currentIndex unchanged.
     */
    public final BattleStage getStageById(int id) {
        BattleStage result = null;

        for (int i = 0; i < this.stages.size(); ++i) {
            BattleStage stage = (BattleStage) this.stages.elementAt(i);
            if (stage.getIndex() == id) {
                currentIndex = i;
                return stage;
            }
        }

        return result;
    }

    public final void putUnitPosition(int stageId, int battleLevel, short posX, short posY) {
        // Positions live in a nested map from stage id to a map of battle level to {x, y}, with
        // int keys autoboxed. A later put for the same pair replaces the earlier one.
        HashMap rewardData = (HashMap) this.unitPositions.get(stageId);
        if (rewardData == null) {
            rewardData = new HashMap();
            this.unitPositions.put(stageId, rewardData);
        }

        rewardData.put(battleLevel, new short[]{posX, posY});
    }

    public final void addStage(BattleStage stage) {
        this.stages.add(stage);
    }

    public final short[] getUnitPosition(int stageId, int battleLevel) {
        HashMap rewardData = (HashMap) this.unitPositions.get(stageId);
        // Returns null when either the stage or the level has no stored position.
        return rewardData == null ? null : (short[]) rewardData.get(battleLevel);
    }

    /**
     * Each stage is removed and cleared in turn, then all unit positions are dropped.
     */
    public final void clearStages() {
        while (this.stages.size() > 0) {
            ((BattleStage) this.stages.remove(0)).clear();
        }

        this.unitPositions.clear();
    }

    public final void setCurrentStageId(int id) {
        this.currentStageId = id;
    }

    /**
     * Returns the live Vector, so callers that change it change the manager's list.
     */
    public final Vector getStages() {
        return this.stages;
    }

    public final void setSelectedStageId(int id) {
        this.selectedStageId = id;
    }

    public final int getCurrentStageId() {
        return this.currentStageId;
    }

    public final int getSelectedStageId() {
        return this.selectedStageId;
    }
}
