/*
 * Uses fixed timings, a 1000 ms retry delay and a 2000 ms delay, and targets the GameManager
 * player.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.state.GameManager;

public class SlowStrategy extends WeightedStrategy {
    @Override
    final long getRetryDelay() {
        return 1000;
    }

    @Override
    final long getDelay() {
        return 2000;
    }

    @Override
    protected void onInit() {
        this.target = GameManager.getInstance().getPlayerStats().getPlayer();
    }
}
