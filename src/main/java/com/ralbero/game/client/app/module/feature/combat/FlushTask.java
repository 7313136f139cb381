/*
 * Scheduled task that calls flush on its queue at each update and prints any IOException instead
 * of letting it escape; the queue's one-second limit sets how often packets actually go out.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.client.core.framework.task.ScheduledTask;

import java.io.IOException;

/**
 * FlushTask：触发伤害上报队列上报的任务。
 */
final class FlushTask extends ScheduledTask
{
    final DamageReportQueue owner;

    FlushTask(DamageReportQueue owner)
    {
        this.owner = owner;
    }

    @Override
    public final void update()
    {
        try
        {
            this.owner.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
