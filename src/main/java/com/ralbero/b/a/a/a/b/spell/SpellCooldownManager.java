/*
 * Holds the client's spell-learning state in one singleton created when the class loads. Counters,
 * prices and limits are filled in from server replies by SpellPacketHandler. The spells themselves
 * are kept as a list of SpellGroup objects, each holding SpellInfo entries. The countdown is
 * stored as a length plus a wall-clock start, so the remaining time is worked out when asked for
 * rather than ticked down. GuideCallback sets the active spell id.
 */
package com.ralbero.b.a.a.a.b.spell;

import java.util.Vector;

public final class SpellCooldownManager {
    /**
     * Length in milliseconds of the current countdown; together with startTime it gives
     * getRemainingMillis.
     */
    private long duration;
    private long startTime;

    /**
     * Written by GuideCallback when a guide tip closes.
     */
    private int activeSpellId;
    private int spellPoints = 0;
    private int learnedCount = 0;
    /**
     * Raw Vector whose elements are cast to SpellGroup when read.
     */
    private Vector spellGroups;
    private short purchaseCount = 0;
    /**
     * Starts at 10 until a server reply sets it.
     */
    private short dailyPurchaseLimit = 10;
    private int purchasePrice;
    private short levelCap = 0;
    private int maxSpellPoints;
    private static SpellCooldownManager instance = new SpellCooldownManager();

    private SpellCooldownManager() {
        spellGroups = new Vector();
        // Constructing the instance at class load starts this countdown before any server data
        // arrives.
        startCountdown(300000); //5min
    }

    public static SpellCooldownManager getInstance() {
        return instance;
    }

    public final void setActiveSpellId(int id) {
        activeSpellId = id;
    }

    /**
     * Replaces any running countdown, measuring from the moment of this call.
     */
    public final void startCountdown(long total_msec) {
        duration = total_msec;
        startTime = System.currentTimeMillis();
    }

    public final void addSpellGroup(SpellGroup g) {
        spellGroups.add(g);
    }

    public final void setLevelCap(short cap) {
        levelCap = cap;
    }

    public final int getActiveSpellId() {
        return activeSpellId;
    }

    public final void setSpellPoints(int val) {
        spellPoints = val;
    }

    public final void setPurchaseCount(short val) {
        purchaseCount = val;
    }

    public final int getSpellPoints() {
        return spellPoints;
    }

    public final void setLearnedCount(int val) {
        learnedCount = val;
    }

    public final void setDailyPurchaseLimit(short val) {
        dailyPurchaseLimit = val;
    }

    public final int getLearnedCount() {
        return learnedCount;
    }

    /**
     * Finds a spell entry by id across all groups.
     */
    public final SpellInfo findSpell(int id) {
        // A linear search over every group. It matches on getSpellId, returns the first hit,
        // and returns null when no group has it.
        for (int i = 0; i < spellGroups.size(); i++) {
            Vector vector = ((SpellGroup) spellGroups.elementAt(i))
                    .getEntries();
            for (int j = 0; j < vector.size(); j++) {
                SpellInfo spellInfo = (SpellInfo) vector.elementAt(j);
                if (spellInfo.getSpellId() == id) return spellInfo;

            }
        }
        return null;
    }

    public final void clearGroups() {
        // Takes groups off the front one at a time and calls clearLabels on each removed group
        // until the list is empty. On an empty list it does nothing.
        for (; spellGroups.size() > 0; ((SpellGroup) spellGroups.remove(0)).clearLabels())
            ;
    }

    public final void setPurchasePrice(int val) {
        purchasePrice = val;
    }

    /**
     * Returns the field itself, so callers see and change the manager's live list.
     */
    public final Vector getSpellGroups() {
        return spellGroups;
    }

    public final void setMaxSpellPoints(int val) {
        maxSpellPoints = val;
    }

    /**
     * Only the groups are cleared; counters, prices and the countdown keep their values.
     */
    public final void reset() {
        clearGroups();
    }

    public final short getPurchaseCount() {
        return purchaseCount;
    }

    public final short getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public final long getRemainingMillis() {
        // With a 300000 ms countdown and 120000 ms elapsed, this gives 180000. Once the time has
        // passed, the value is clamped to 0.
        long remaining = duration - (System.currentTimeMillis() - startTime);
        if (remaining < 0) remaining = 0;
        return remaining;
    }

    /**
     * Formats the remaining time as [h:]mm:ss. The hour part appears only when it is above zero
     * and is not padded, while minutes and seconds are always two digits. For example, 180000 ms
     * gives "03:00" and 3725000 ms gives "1:02:05".
     */
    public final String getRemainingText() {
        String time = "";
        long remaining = getRemainingMillis();
        // 0x36ee80 is 3,600,000, the number of milliseconds in an hour.
        long milli = remaining / 0x36ee80;
        if (milli > 0) time += milli + ":";
        remaining -= 0x36ee80 * milli;
        milli = remaining / 60000;
        if (milli < 10) time += "0" + milli + ":";
        else time += milli + ":";
        remaining -= milli * '\uea60';
        milli = remaining / 1000;
        if (milli < 10) time += "0" + milli;
        else time += milli;
        return time;
    }

    public final int getPurchasePrice() {
        return purchasePrice;
    }

    public final int getMaxSpellPoints() {
        return maxSpellPoints;
    }
}
