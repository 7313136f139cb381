/*
 * Base for most type-3 unit strategies. A static map from action id to the time of its last pick
 * is shared by every instance, so a pick by one unit blocks the same action for all units for 1.5
 * s. onInit targets the nearest living unit of type 5, 4 or 1. Most hooks are left empty for
 * subclasses.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

import java.util.Vector;

public class TimerStrategy extends BaseRandomAutoTask {
    /**
     * This map is static, so it lives across strategy instances until clearActionTimes is called.
     */
    private static ObjectStack timer = DefaultPlatform.getDefault().createObjectStack();

    public TimerStrategy(long id) {
        super(id);
    }

    // Forgets when each action was last used
    public static void clearActionTimes() {
        timer.clear();
    }

    @Override
    public void onShow() {
    }

    @Override
    void onTick() {
    }

    @Override
    boolean canUseFallback() {
        return false;
    }

    @Override
    void onUpdate() {
    }

    @Override
    float getDelayScale() {
        // For example, a nextRandom of 10000 gives 10000 * 0.3 / 10000 + 0.5 = 0.8.
        return (((float) nextRandom()) * 0.3f) / 10000.0f + 0.5f;
    }

    @Override
    protected long getTimeout() {
        return 500;
    }

    @Override
    void onStart() {
    }

    @Override
    int getMaxRetries() {
        return 30;
    }

    @Override
    protected void onInit() {
        Vector arrayList = ObjectPool.getInstance().getObjects();
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < arrayList.size(); i++) {
            BattleUnit obj = (BattleUnit) arrayList.get(i);
            if (obj.isAlive() && (obj.getUnitType() == 5 || obj.getUnitType() == 4 || obj.getUnitType() == 1)) {
                int d = obj.getPosition()[0] - this.playerPos[0];
                int dy = obj.getPosition()[1] - this.playerPos[1];
                int dist = (d * d) + (dy * dy);
                if (dist < bestDist) {
                    this.target = obj;
                    bestDist = dist;
                }
            }
        }
    }

    // An action used less than 1.5 s ago is not picked again
    @Override
    protected int pickIndex() {
        int idx = super.pickIndex();
        // Any negative inherited result becomes -1.
        if (idx < 0) {
            idx = -1;
        } else {
            int actionId = this.actionIds[idx];
            Object tm = timer.get(actionId);
            if (tm != null) {
                long time = ((Long) tm).longValue();
                // A vetoed pick does not refresh the stored time. Example: an action picked at
                // 10000 and tried again at 11200 is refused (1200 < 1500), but becomes allowed
                // from 11500.
                if (System.currentTimeMillis() - time < 1500) {
                    idx = -1;
                } else {
                    timer.put(actionId, Long.valueOf(System.currentTimeMillis()));
                }
            } else {
                timer.put(actionId, Long.valueOf(System.currentTimeMillis()));
            }
        }
        return idx;
    }
}
