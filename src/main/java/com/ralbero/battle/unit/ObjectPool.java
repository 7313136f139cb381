/*
 * Single shared registry of live BattleUnits, found by unit id or by animation frame, plus a queue
 * of pending Containers. clearNonPlayer keeps only the player's unit between battles, and clearAll
 * empties everything. Lookups by id return the EMPTY sentinel rather than null, while findByType
 * returns null, so callers must check each differently.
 */
package com.ralbero.battle.unit;

import com.ralbero.battle.state.GameManager;
import java.util.Vector;

public final class ObjectPool {

    public static ObjectPool getInstance() {
        return instance;
    }

    /**
     * A linear scan that returns the first match. When nothing matches, it returns the shared
     * EMPTY unit.
     */
    public final BattleUnit findById(long uid) {
        BattleUnit u;
        for (int i = 0; i < objects.size(); i++) {
            u = (BattleUnit) objects.elementAt(i);
            if (u.getUnitId() == uid) {
                return u;
            }
        }
        return EMPTY;
    }

    /**
     * Matches on getAnimFrame, not on a separate type field, and returns null when none matches.
     */
    public final BattleUnit findByType(short type) {
        BattleUnit u;
        for (int i = 0; i < objects.size(); i++) {
            u = (BattleUnit) objects.elementAt(i);
            if (u.getAnimFrame() == type) {
                return u;
            }
        }
        return null;
    }

    public final void add(BattleUnit u) {
        objects.add(u);
    }

    public final void addPending(Container c) {
        pending.add(c);
    }

    /**
     * Removes only the first unit with this id. Returns EMPTY when no unit matches.
     */
    public final BattleUnit removeById(long uid) {
        BattleUnit u;
        for (int i = 0; i < objects.size(); i++) {
            u = (BattleUnit) objects.elementAt(i);
            if (u.getUnitId() == uid) {
                objects.removeElementAt(i);
                return u;
            }
        }
        return EMPTY;
    }

    /**
     * Keeps only the player stats' owner unit and resets the flags of every unit removed. Pending
     * containers are dropped without clearObjects, unlike in clearAll.
     */
    public final void clearNonPlayer() {
        for (int i = 0; i < objects.size(); i++) {
            // Compared by reference with the current owner. With no owner set, no unit matches, so
            // every unit is released.
            if ((BattleUnit) objects.elementAt(i) != GameManager.getInstance().getPlayerStats().getOwner()) {
                BattleUnit u = (BattleUnit) objects.remove(i);
                u.release();
                i--;
            }
        }
        pending.clear();
    }

    /**
     * Returns the live Vector itself, so changes made through it change the pool.
     */
    public final Vector getObjects() {
        return objects;
    }

    public final int pendingCount() {
        return pending.size();
    }

    public final void clearAll() {
        BattleUnit u;
        while (objects.size() > 0) {
            u = (BattleUnit) objects.remove(0);
            u.release();
        }
        Container c;
        // Unlike clearNonPlayer, this releases each pending container's units before dropping the
        // container.
        while (pending.size() > 0) {
            c = (Container) pending.remove(0);
            c.clearObjects();
        }
    }

    /**
     * Takes containers in the order addPending queued them, and throws
     * ArrayIndexOutOfBoundsException when none are queued.
     */
    public final Container pollPending() {
        return (Container) pending.remove(0);
    }

    private static ObjectPool instance = new ObjectPool();

    private Vector objects = new Vector();

    private Vector pending = new Vector();

    /**
     * One shared instance returned for every miss, so callers can compare results against
     * ObjectPool.EMPTY by reference.
     */
    public static final BattleUnit EMPTY = new BattleUnit(0L, (short) 0, false,
            (byte) 0);

    private ObjectPool() {

    }
}
