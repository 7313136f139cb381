/*
 * Base for work driven by TaskScheduler's timer: schedule queues the task, each tick calls update
 * while it is not done, and cancel marks it so the next tick removes it.
 */
package com.ralbero.client.core.framework.task;

public abstract class ScheduledTask
{
    private byte state;
    private boolean done;

    public ScheduledTask() {
        this.state = 1;
        this.done = false;
    }

    public abstract void update();

    final void setState(final byte silenceMode) {
        this.state = silenceMode;
    }

    final void finish() {
        this.state = 3;
        this.state = 4;
    }

    final boolean isDone() {
        return this.done;
    }

    /**
     * Calling schedule on a task that is already queued adds a second entry, so update then runs
     * twice per tick.
     */
    public final void schedule() {
        this.done = false;
        TaskScheduler.getInstance().addTask(this);
    }

    public final void cancel() {
        this.done = true;
    }
}
