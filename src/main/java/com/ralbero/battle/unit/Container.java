/*
 * Holds a type, a capacity, a layer, an int slot array and a queue of BattleUnits. Its owner takes
 * the units out one at a time or releases them all.
 */
package com.ralbero.battle.unit;

import java.util.Vector;

public final class Container {

    public final byte getType() {
        return type;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    /**
     * Call before setSlot or getSlots: slots is null until then, and setSlot would throw. Each
     * call replaces the array with a zeroed one.
     */
    public final void allocSlots(int length) {
        slots = new int[length];
    }

    public final void setSlot(int pos, int value) {
        slots[pos] = value;
    }

    public final void addObject(BattleUnit u) {
        objects.add(u);
    }

    public final int getCapacity() {
        return capacity;
    }

    public final void setLayer(int l) {
        layer = l;
    }

    public final int[] getSlots() {
        return slots;
    }

    public final void setCapacity(int cap) {
        capacity = cap;
    }

    /**
     * Releases each unit as it is removed. Later removals take none of the released units.
     */
    public final void clearObjects() {
        BattleUnit u;
        while (objects.size() > 0) {
            u = (BattleUnit) objects.remove(0);
            u.release();
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when no units are held.
     */
    public final BattleUnit removeFirstObject() {
        return (BattleUnit) objects.remove(0);
    }

    public final int getObjectCount() {
        return objects.size();
    }

    private int[] slots;

    private Vector objects = new Vector();

    private int capacity;

    private int layer;

    private byte type;
}
