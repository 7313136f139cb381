/*
 * Runs one shared countdown, created lazily, whose scheduled task calls tick on each update. While
 * completed is false, tick takes one second off delayMs and remainingMs for each elapsed second,
 * stops both at zero, and writes remainingMs into timeLabel as hh:mm:ss. When the timer is active,
 * the delay has reached zero and a callback is set, the countdown completes once progressCount
 * reaches requiredCount; completing resets the counters and the progress label. release clears the
 * singleton, cancels the task and disposes every label.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class CountdownTimer {
    private static CountdownTimer instance = null;
    TimerCallback callback;
    boolean active = false;
    long delayMs;
    private int baseLimit;
    int requiredCount;
    /**
     * Starts true, so tick does nothing until code in this package clears it. tick sets it back to
     * true once the required count is met.
     */
    boolean completed = true;
    private long timeoutMs = 10000L;
    int progressCount = 0;
    private int limitCount;
    Cursor progressLabel;
    private Cursor totalLabel;
    long lastTickMs = 0L;
    long remainingMs;
    Cursor timeLabel;
    private Cursor limitLabel;
    private Cursor countLabel;
    private int currentCount;
    private byte sweepVipLevel;
    private byte continuousVipLevel;
    private ScheduledTask tickTask;

    /**
     * Each label starts from its int field's default of zero. The tick task is scheduled right
     * away, so ticking starts with the first getInstance call.
     */
    private CountdownTimer() {
        this.totalLabel = DefaultPlatform.getDefault().createLabel("" + baseLimit);
        this.progressLabel = DefaultPlatform.getDefault().createLabel("" + progressCount);
        timeLabel = DefaultPlatform.getDefault().createLabel("00:00:00");
        this.limitLabel = DefaultPlatform.getDefault().createLabel("" + limitCount);
        this.countLabel = DefaultPlatform.getDefault().createLabel("" + currentCount);

        this.tickTask = new CountdownTickTask(this);
        this.tickTask.schedule();
    }

    public static CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }

        return instance;
    }

    // Counts down once per second, refreshes the hh:mm:ss label and resets when the required count is reached
    static void tick(CountdownTimer timer) {
        if (!timer.completed) {
            // Zero means no tick has been timed yet, so the current time becomes the baseline and
            // no second is counted on this call.
            if (timer.lastTickMs == 0L) {
                timer.lastTickMs = System.currentTimeMillis();
            }

            // At most one second is subtracted per call, and the baseline restarts from now. For
            // example, a 2500 ms gap still removes only 1000 ms.
            if (System.currentTimeMillis() - timer.lastTickMs >= 1000L) {
                timer.delayMs -= 1000L;
                timer.remainingMs -= 1000L;
                if (timer.delayMs <= 0L) {
                    timer.delayMs = 0L;
                }

                if (timer.remainingMs <= 0L) {
                    timer.remainingMs = 0L;
                }

                timer.lastTickMs = System.currentTimeMillis();
            }

            Cursor label = timer.timeLabel;
            // Example: remainingMs 3725000 is 3725 s, which is 1 h, 2 min and 5 s, shown as
            // 01:02:05.
            long totalSeconds = timer.remainingMs / 1000L;
            long hours = totalSeconds / 3600L;
            long minutes = totalSeconds % 3600L / 60L;
            long seconds = totalSeconds % 3600L % 60L;

            label.setText(String.format("%s:%s:%s",
                    hours < 10L ? "0" + hours : "" + hours,
                    minutes < 10L ? "0" + minutes : "" + minutes,
                    seconds < 10L ? "0" + seconds : "" + seconds));
            if (timer.active && timer.delayMs <= 0L && timer.callback != null) {
                // Example: requiredCount 3 with progressCount 3 completes the countdown. With
                // progressCount 2, completed stays false and the countdown keeps running.
                timer.completed = timer.requiredCount - timer.progressCount <= 0;
                if (timer.completed) {
                    timer.active = false;
                    timer.completed = true;
                    timer.delayMs = 0L;

                    timer.remainingMs = 0L;
                    timer.lastTickMs = 0L;
                    timer.progressCount = 0;
                    timer.requiredCount = 0;

                    timer.progressLabel.dispose();
                    timer.progressLabel = DefaultPlatform.getDefault().createLabel("" + timer.progressCount);
                }
            }

        }
    }

    public static boolean isCreated() {
        return instance != null;
    }

    public final void setContinuousVipLevel(byte level) {
        this.continuousVipLevel = level;
    }

    public final void setSweepVipLevel(byte level) {
        this.sweepVipLevel = level;
    }

    public final byte getContinuousVipLevel() {
        return this.continuousVipLevel;
    }

    public final void release() {
        instance = null;
        this.tickTask.cancel();
        this.progressLabel.dispose();
        this.totalLabel.dispose();
        this.timeLabel.dispose();
        this.limitLabel.dispose();
        this.countLabel.dispose();
    }

    public final byte getSweepVipLevel() {
        return this.sweepVipLevel;
    }
}
