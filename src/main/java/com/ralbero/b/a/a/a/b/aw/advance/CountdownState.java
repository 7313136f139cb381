/*
 * Holds the client's copy of the dungeon state in one eagerly created singleton: PacketHandler
 * fills the slot, order and task lists and the counters from server replies, and dialogs and
 * effects read them. MoveAction, MoveStep and ArriveStep look tasks up by id. The countdown is
 * kept as a start time plus a duration, so the remaining time is computed on each read instead of
 * being ticked down.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import java.util.Vector;

public final class CountdownState {
    private static CountdownState instance = new CountdownState();
    /**
     * StageInfo entries, one per stage slot; clearAll empties it.
     */
    private Vector slots = new Vector();
    /**
     * StageSlot entries searched by findOrderById.
     */
    private Vector orders = new Vector();
    /**
     * QueueEntry entries; clearTasks and clearAll release each one as they remove it.
     */
    private Vector tasks = new Vector();
    private long durationMillis;
    private long startMillis;
    private int challengeLimit;
    private int usedChallenges;
    private int resetCount;
    private int resetLimit;
    private int extra;
    private int resetPrice;
    private int penalty;
    private int clearCooldownPrice;
    private short requiredLevel;
    private int fee;

    private CountdownState() {
    }

    public static CountdownState getInstance() {
        return instance;
    }

    /**
     * Linear search that returns the first order whose display duration equals id, or null if none
     * matches or the list is empty.
     */
    public final StageSlot findOrderById(int id) {
        int i = 0;

        StageSlot order;
        while (true) {
            if (i < this.orders.size()) {
                if (((StageSlot) this.orders.elementAt(i)).getDisplay().getDuration() == id) {
                    order = (StageSlot) this.orders.elementAt(i);
                    break;
                }

                ++i;
                continue;
            }

            order = null;
            break;
        }

        return order;
    }

    /**
     * Restarts the countdown from now; duration is in milliseconds, the same unit as
     * System.currentTimeMillis.
     */
    public final void startTimer(long duration) {
        this.durationMillis = duration;
        this.startMillis = System.currentTimeMillis();
    }

    public final void addTask(QueueEntry task) {
        this.tasks.add(task);
    }

    public final void addOrder(StageSlot order) {
        this.orders.add(order);
    }

    public final void addSlot(StageInfo slot) {
        this.slots.add(slot);
    }

    public final void setRequiredLevel(short requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public final int getChallengeLimit() {
        return this.challengeLimit;
    }

    /**
     * Returns the first task with this id, or null; when ids repeat, only the earliest added is
     * found.
     */
    public final QueueEntry findTaskById(long id) {
        int i = 0;

        QueueEntry task;
        while (true) {
            if (i < this.tasks.size()) {
                if (((QueueEntry) this.tasks.elementAt(i)).getId() == id) {
                    task = (QueueEntry) this.tasks.elementAt(i);
                    break;
                }

                ++i;
                continue;
            }

            task = null;
            break;
        }

        return task;
    }

    public final void setChallengeLimit(int challengeLimit) {
        this.challengeLimit = challengeLimit;
    }

    public final int getUsedChallenges() {
        return this.usedChallenges;
    }

    public final void setUsedChallenges(int usedChallenges) {
        this.usedChallenges = usedChallenges;
    }

    public final int getFee() {
        return this.fee;
    }

    public final void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * Never negative: once the elapsed time passes the duration, the result stays 0.
     */
    public final long getRemainingMillis() {
        long elapsed = System.currentTimeMillis() - this.startMillis;
        long result = this.durationMillis - elapsed;
        return result >= 0L ? result : 0L;
    }

    public final void setResetPrice(int resetPrice) {
        this.resetPrice = resetPrice;
    }

    public final void clearTasks() {
        while (this.tasks.size() > 0) {
            QueueEntry task = (QueueEntry) this.tasks.remove(0);
            task.release();
        }

    }

    public final void setResetCount(int resetCount) {
        this.resetCount = resetCount;
    }

    public final int getResetPrice() {
        return this.resetPrice;
    }

    public final void setResetLimit(int resetLimit) {
        this.resetLimit = resetLimit;
    }

    public final int getResetCount() {
        return this.resetCount;
    }

    public final int getResetLimit() {
        return this.resetLimit;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getPenalty() {
        return this.penalty;
    }

    public final void setClearCooldownPrice(int clearCooldownPrice) {
        this.clearCooldownPrice = clearCooldownPrice;
    }

    public final int getClearCooldownPrice() {
        return this.clearCooldownPrice;
    }

    /**
     * Formats the remaining time as hh:mm:ss, each part zero-padded to two digits; hours are not
     * capped, so 100 hours or more print three digits. Example: 3,725,000 ms gives 1 hour; the
     * remaining 125,000 ms give 2 minutes and then 5 seconds, so the result is "01:02:05".
     */
    public final String formatRemainingTime() {
        long millis = this.getRemainingMillis();
        long hours = millis / 3600000L;
        String text = hours < 10L ? "0" + hours : String.valueOf(hours);
        millis -= hours * 3600000L;
        long minutes = millis / 60000L;
        if (minutes < 10L) {
            text = text + ":0" + minutes;
        } else {
            text = text + ":" + String.valueOf(minutes);
        }

        long seconds = (millis - minutes * 60000L) / 1000L;
        if (seconds < 10L) {
            text = text + ":0" + seconds;
        } else {
            text = text + ":" + String.valueOf(seconds);
        }

        return text;
    }

    public final Vector getSlots() {
        return this.slots;
    }

    /**
     * Empties slots and tasks, clearing each StageInfo's stage ids and releasing each task; the
     * orders list is left as it is.
     */
    public final void clearAll() {
        while (this.slots.size() > 0) {
            StageInfo info = (StageInfo) this.slots.remove(0);
            info.clearStages();
        }

        while (this.tasks.size() > 0) {
            QueueEntry task = (QueueEntry) this.tasks.remove(0);
            task.release();
        }

    }
}
