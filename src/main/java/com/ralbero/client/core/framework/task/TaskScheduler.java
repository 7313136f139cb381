/*
 * Singleton that owns the task list and a java.util.Timer; start runs a TickTask every 20 ms with
 * no initial delay, and TickTask reads and writes the package-access counters and list directly.
 * stop cancels the timer and empties the list.
 */
package com.ralbero.client.core.framework.task;

import java.util.Timer;
import java.util.Vector;

public final class TaskScheduler
{
private static TaskScheduler instance;
long windowStartMillis;
int framesPerSecond;
int totalTicks;
int ticksInWindow;
Vector tasks;
private Timer timer;

private TaskScheduler() {
    this.windowStartMillis = 0L;
    this.totalTicks = 0;
    this.ticksInWindow = 0;
    this.tasks = new Vector();
    this.timer = null;
}

public static TaskScheduler getInstance() {
    return TaskScheduler.instance;
}

final void addTask(final ScheduledTask t) {
    this.tasks.add(t);
}

public final void start() {
    (this.timer = new Timer()).schedule(new TickTask(this), 0L, 20L);
}

public final void stop() {
    if (this.timer != null) {
        this.timer.cancel();
    }
    // Tasks dropped here are removed without their finish being called.
    for (this.timer = null; this.tasks.size() > 0; this.tasks.remove(0)) {}
}

static {
    TaskScheduler.instance = new TaskScheduler();
}
}
