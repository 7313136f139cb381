/*
 * RoundResult holding a one-way flag that create starts unset, trigger sets and isTriggered reads;
 * nothing resets it, so each round needs a new instance, as DamageCalculator makes.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.battle.round.RoundResult;

/**
 * TriggerFlag：单个事件触发标记对象，记录条件是否已触发。
 */
public final class TriggerFlag implements RoundResult
{
    private boolean triggered = false;

    private TriggerFlag()
    {
    }

    public static TriggerFlag create()
    {
        return new TriggerFlag();
    }

    /** 判断事件是否被触发过。*/
    public final boolean isTriggered()
    {
        return this.triggered;
    }

    /** 置为已触发状态。*/
    public final void trigger()
    {
        this.triggered = true;
    }
}
