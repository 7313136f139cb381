/*
 * Process-wide holder of the loaded BattleStage list plus paging numbers (count, offset, end).
 * StageSelectScreen reads its stages to build the stage picker and to map a quest target to a
 * stage.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.autofight.BattleStage;

import java.util.Vector;

public final class StageRegistry {
    private static StageRegistry instance = new StageRegistry();

    private Vector stages = new Vector();

    private byte refreshVipLevel;
    private int count;
    private int offset = 0;
    private int end = 0;

    private StageRegistry() {
    }

    public static StageRegistry getInstance() {
        return instance;
    }

    /**
     * Linear search that returns the first stage whose getIndex equals id, or null when none
     * matches.
     */
    public final BattleStage findById(int id) {
        for (int i = 0; i < this.stages.size(); i++) {
            BattleStage stage = (BattleStage) this.stages.elementAt(i);
            if (stage.getIndex() == id) {
                return stage;
            }
        }

        return null;
    }


    public final void add(BattleStage stage) {
        this.stages.add(stage);
    }

    public final void clear() {
        // Removes stages from the front until the list is empty, calling clear on each as it
        // leaves.
        while (this.stages.size() > 0) {
            BattleStage stage = (BattleStage) this.stages.remove(0);
            stage.clear();
        }
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final Vector getStages() {
        return stages;
    }

    public final void setEnd(int end) {
        this.end = end;
    }


    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final byte getRefreshVipLevel() {
        return refreshVipLevel;
    }

    public final int getLength() {
        // A negative end yields -1; otherwise the length is end minus offset, so offset 10 and end
        // 25 give 15.
        return this.end < 0 ? -1 : this.end - this.offset;
    }

    public final int getOffset() {
        return this.offset;
    }


}
