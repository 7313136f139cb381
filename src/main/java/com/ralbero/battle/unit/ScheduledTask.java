/*
 * Pairs a unit and a TickListener with a due time and a period.
 */
package com.ralbero.battle.unit;

final class ScheduledTask {

    public ScheduledTask(BattleUnit owner, int delay, TickListener listener,
                         long expirationTime) {
        this.owner = owner;
        this.listener = listener;
        this.period = expirationTime;
        // fireTime is the absolute due time: the current time in milliseconds plus the delay.
        this.fireTime = delay + System.currentTimeMillis();
    }

    final BattleUnit owner;

    TickListener listener;

    long period;

    long fireTime;
}
