/*
 * A scheduled task whose update hands its timer to CountdownTimer.tick, so the timer advances once
 * per scheduler run.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.client.core.framework.task.ScheduledTask;

final class CountdownTickTask extends ScheduledTask {
    final CountdownTimer timer;

    CountdownTickTask(CountdownTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public final void update() {
        CountdownTimer.tick(this.timer);
    }
}
