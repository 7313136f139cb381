/*
 * Holds the client-side state of one timed question round: the packet handler fills it through the
 * setters, and the question screen reads it back through the getters and labels. Two countdowns
 * share one startTime. getTimeLabel works out seconds left from totalSeconds, and getWaitLabel
 * works out remaining from waitSeconds. Each stores its result on every call, so getSecondsLeft
 * and canAnswer report what the last poll found. setTotalSeconds resets startTime, and so does
 * setWaitSeconds when active is false, so whichever of these ran last sets the reference for both
 * countdowns.
 */
package com.ralbero.exam.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class CountdownState {
    private boolean active;
    private int limit;
    private byte phase;
    /**
     * secondsLeft and remaining start at 1, not 0, so the timer does not read as expired and
     * canAnswer returns false until the first poll.
     */
    private int secondsLeft = 1;
    private long startTime;
    private Vector options = new Vector();
    private int remaining = 1;
    private byte score;
    private String text;
    private Cursor textLabel = DefaultPlatform.getDefault().createCursor("");
    private int totalSeconds;
    private boolean done;
    private Cursor timeLabel = DefaultPlatform.getDefault().createCursor("");
    private byte rank;
    private int round;
    private Cursor waitLabel = DefaultPlatform.getDefault().createCursor("");
    private byte waitSeconds;

    public final byte getPhase() {
        return this.phase;
    }

    public final void setPhase(byte by) {
        this.phase = by;
    }

    public final void setLimit(int n) {
        this.limit = n;
    }

    public final void setText(String string) {
        this.text = string;
        this.textLabel.setText("    " + this.text);
    }

    public final void setActive(boolean bl) {
        this.active = bl;
    }

    public final void setWaitSeconds(byte by) {
        this.waitSeconds = by;
        if (!this.active) {
            // startTime is restarted only when active is false; while active, the label changes
            // but the reference set by setTotalSeconds stays.
            this.startTime = System.currentTimeMillis();
            this.waitLabel.setText("" + by + "");
        } else {
            this.waitLabel.setText("" + by + "");
        }
    }

    public final void setTotalSeconds(int n) {
        this.totalSeconds = n;
        this.startTime = System.currentTimeMillis();
        // Resetting secondsLeft to 1 means a new round does not report zero before the next
        // getTimeLabel call.
        this.secondsLeft = 1;
        this.timeLabel.setText("" + n + "");
    }

    public final void setDone(boolean bl) {
        this.done = bl;
    }

    /**
     * Returns true only when done is false and the last getWaitLabel poll set remaining to 0.
     * Nothing else updates remaining, so the result depends on the wait label being polled.
     */
    public final boolean canAnswer() {
        if (this.done) {
            return false;
        }
        if (this.remaining != 0) {
            return false;
        }
        return true;
    }

    public final Vector getOptions() {
        return this.options;
    }

    public final void setRank(byte by) {
        this.rank = by;
    }

    public final void setRound(int n) {
        this.round = n;
    }

    public final Cursor getTextLabel() {
        return this.textLabel;
    }

    public final void setScore(byte by) {
        this.score = by;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getSecondsLeft() {
        return this.secondsLeft;
    }

    public final Cursor getTimeLabel() {
        long l = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds. For example, totalSeconds 30 with 12500 ms
        // elapsed gives 12500 / 1000 = 12, so 30 - 12 = 18. A negative result is clamped to 0.
        int n = (int)((long)this.totalSeconds - (l - this.startTime) / 1000L);
        if (n < 0) {
            n = 0;
        }
        this.secondsLeft = n;
        // On reaching zero the shared startTime is set to now. The next poll then starts again
        // from totalSeconds, and the wait countdown in getWaitLabel restarts as well.
        if (this.secondsLeft == 0) {
            this.startTime = System.currentTimeMillis();
        }
        this.timeLabel.setText("" + n + "");
        return this.timeLabel;
    }

    public final Cursor getWaitLabel() {
        long l = System.currentTimeMillis();
        // Uses the same arithmetic with waitSeconds. For example, waitSeconds 5 with 7 s elapsed
        // gives -2, clamped to 0. Unlike getTimeLabel, reaching zero does not reset startTime.
        int n = (int)((long)this.waitSeconds - (l - this.startTime) / 1000L);
        if (n < 0) {
            n = 0;
        }
        this.remaining = n;
        if (!this.active) {
            this.waitLabel.setText("" + n + "");
        } else if (!this.done) {
            this.waitLabel.setText("" + n + "");
        } else {
            this.waitLabel.setText("" + n + "");
        }
        return this.waitLabel;
    }

    public final byte getScoreValue() {
        return this.score;
    }

    public final boolean isActive() {
        return this.active;
    }
}
