/*
 * Timer callback that advances the scheduler's tick counters, measures ticks per second, and runs
 * each queued task's update once per tick on the timer thread.
 */
package com.ralbero.client.core.framework.task;

import java.util.TimerTask;

final class TickTask extends TimerTask
{
final TaskScheduler scheduler;

TickTask(final TaskScheduler scheduler) {
    this.scheduler = scheduler;
}

@Override
public final void run() {
    ++this.scheduler.totalTicks;
    // The counter wraps to 0 once it reaches Integer.MAX_VALUE.
    if (this.scheduler.totalTicks >= Integer.MAX_VALUE) {
        this.scheduler.totalTicks = 0;
    }
    // count ticks within a one-second window
    final long now = System.currentTimeMillis();
    // windowStartMillis starts at 0, so the first tick opens a window and records 0 for
    // framesPerSecond; each later window stores the previous window's count, about 50 at the 20 ms
    // period.
    if (now - this.scheduler.windowStartMillis <= 1000L) {
        ++this.scheduler.ticksInWindow;
    }
    else {
        this.scheduler.framesPerSecond = this.scheduler.ticksInWindow;
        this.scheduler.windowStartMillis = System.currentTimeMillis();
        this.scheduler.ticksInWindow = 1;
    }
    for (int i = 0; i < this.scheduler.tasks.size(); ++i) {
        final ScheduledTask t = (ScheduledTask) this.scheduler.tasks.elementAt(i);
        try {
            if (t.isDone()) {
                this.scheduler.tasks.removeElement(t);
                t.finish();
            }
            else {
                t.setState((byte)2);
                t.update();
                t.setState((byte)1);
            }
        }
        catch (Error e) {
            e.printStackTrace();
        }
        catch (Exception z) {
            z.printStackTrace();
        }
        finally {
            if (!t.isDone()) {
                t.setState((byte)1);
            }
        }
        // A removed task, or one cancelled inside its own update, reports done, so i steps back
        // and the same index is read again; a task cancelled during update is revisited and
        // removed in the same tick.
        if (t.isDone()) {
            --i;
        }
    }
}
}
