/*
 * Holds the state of one timed activity as a single shared instance: title, description, rank, two
 * text ids, the countdown and the reward rows. ActivityPacketHandler fills it from server packets,
 * and the activity window and screens read it on every paint. Its getters turn ids and the
 * remaining time into Cursor text through ResourceCache.loadPage.
 */
package com.ralbero.game.event.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;

import java.util.Vector;

public final class ActivityData {

    private static ActivityData instance = new ActivityData();

    public final static ActivityData getInstance() { return instance; }


    private String title;
    private String description;

    private int startTextId;
    private int endTextId;

    /**
     * Length of the countdown in milliseconds; getRemainingMs and getCountdownText subtract the
     * elapsed time from it.
     */
    private int duration = 60 * 60 * 1000;
    /**
     * Until setDurationMinutes runs, the elapsed time is hugely negative and the remaining time a
     * very large positive number, so the end notice in ActivityWindow does not fire.
     */
    private long startTime = Long.MAX_VALUE;
    
    private int rank;

    private Vector rewards = new Vector();

    private ActivityDetail detail = new ActivityDetail();

    public final ActivityDetail getDetail() { return detail; }

    public final Vector getRewards() { return rewards; }

    public final void addReward(RewardEntry instance) { rewards.add(instance); }

    public final void setRank(int value) { rank = value; }

    public final int getRank() { return rank; }

    public final int getStartTextId() { return startTextId; }

    public final void setStartTextId(int value) { startTextId = value; }

    public final int getEndTextId() { return endTextId; }

    public final void setEndTextId(int value) { endTextId = value; }

    public final void setDescription(String value) { description = value; }

    public final String getDescription() { return description; }

    public final void setTitle(String value) { title = value; }

    public final String getTitle() { return title; }

    /**
     * Restarts the countdown from now. The value is used as milliseconds; the packet handler
     * passes the server value times 1000.
     */
    public final void setDurationMinutes(int value) { startTime = System.currentTimeMillis(); duration = value; }

    public final Cursor getStartText() { return ResourceCache.getInstance().loadPage("" + startTextId); }

    public final Cursor getEndText() { return ResourceCache.getInstance().loadPage("" + endTextId); }

    public final long getRemainingMs() { return duration - (System.currentTimeMillis() - startTime); }

    public final Cursor getCountdownText() {
        long time = duration - (System.currentTimeMillis() - startTime);
        // Negative time is clamped to zero, otherwise milliseconds become whole seconds. Example:
        // 3,725,000 ms gives 3725 s, then hour 1, minute 2 and 5 seconds left, shown as 01:02:05.
        if (time < 0) time = 0; else time /= 1000;

        long hour = time / 3600; time -= hour * 3600;
        long minute = time / 60; time -= minute * 60;

        return ResourceCache.getInstance().loadPage(String.format("%02d:%02d:%02d", hour, minute, time));
    }

    /**
     * Takes entries from the front and disposes each one so its labels are released.
     */
    public final void clearRewards() {
    	while (!rewards.isEmpty()) {
    	    RewardEntry entry = (RewardEntry) rewards.remove(0);
    	    entry.dispose();
    	}
    }

}
