/*
 * Collects DamageRecords in a Vector and sends them as one packet per batch, at most one send per
 * second. A FlushTask created by start calls flush on each update. stop cancels that task and
 * discards every unsent record, and because start calls stop first, restarting also drops the
 * pending queue.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.app.net.Packet;
import com.ralbero.client.core.framework.task.ScheduledTask;

import java.io.IOException;
import java.util.Vector;

/**
 * DamageReportQueue：管理战斗伤害记录的批量上报，采用单例和定时任务。
 */
public final class DamageReportQueue
{

    private static DamageReportQueue instance = new DamageReportQueue();
    /**
     * Starts at 0, so the first flush that has records is not held back by the one-second limit.
     */
    private long lastFlushTime = 0L;
    /**
     * Raw Vector, so flush casts each element back to DamageRecord.
     */
    private Vector pending = new Vector();
    private ScheduledTask flushTask = null;

    /**
     * 获取单例实例。
     */
    public static DamageReportQueue getInstance()
    {
        return instance;
    }

    /**
     * 将伤害记录加入待上报队列。
     */
    public final void enqueue(DamageRecord record)
    {
        pending.add(record);
    }

    /**
     * 距上次上报满1秒且队列非空时，批量上报队列中的全部记录。
     */
    public final void flush() throws IOException
    {
        // A call within 1000 ms of the last send, or with nothing queued, returns without updating
        // the time, so a later call can still send.
        if ((System.currentTimeMillis() - lastFlushTime) < 1000L || pending.size() == 0)
        {
            return;
        }
        lastFlushTime = System.currentTimeMillis();
        // The count is read once and exactly that many records are taken from the head, so records
        // added during the loop wait for the next flush.
        int count = pending.size();
        Packet packet = Packet.create(12291);
        packet.getTrailer().writeInt(count);
        for (int i = 0; i < count; i++)
        {
            DamageRecord record = (DamageRecord) pending.remove(0);
            packet.getTrailer().writeByte(record.getAttackerType());
            packet.getTrailer().writeLong(record.getAttackerId());
            packet.getTrailer().writeInt(record.getSkillId());
            packet.getTrailer().writeByte(record.getTargetType());
            packet.getTrailer().writeLong(record.getTargetId());
            packet.getTrailer().writeInt(record.getDamage());
            packet.getTrailer().writeBoolean(record.isCritical());
        }
        packet.send();
    }

    /**
     * 启动定时上报任务。
     */
    public final void start()
    {
        if (flushTask != null)
        {
            stop();
        }
        flushTask = new FlushTask(this);
        flushTask.schedule();
    }

    /**
     * 停止上报任务并清空队列。
     */
    public final void stop()
    {
        if (flushTask != null)
        {
            flushTask.cancel();
            flushTask = null;
        }
        // Removing from the head until the Vector is empty discards every record not yet sent.
        while (pending.size() > 0)
        {
            pending.remove(0);
        }
    }
}
