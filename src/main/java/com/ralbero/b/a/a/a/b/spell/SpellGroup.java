/*
 * Holds one spell group as sent by the server: a level, a duration, an index, a name and a rank,
 * set by SpellPacketHandler. It also keeps an ordered list of SpellInfo entries in the order they
 * arrived. Only the level and the entries are read back.
 */
package com.ralbero.b.a.a.a.b.spell;

import java.util.Vector;

public final class SpellGroup {
    private int index;
    private short rank;
    private long duration;
    private String name;
    private byte level;

    private Vector entries = new Vector();

    public final Vector getEntries() {
        // Returns the live list, which SpellCooldownManager.findSpell scans directly.
        return entries;
    }

    public final void setLevel(byte idx) {
        level = idx;
    }

    public final void setIndex(int i) {
        index = i;
    }

    public final void setDuration(long dur) {
        duration = dur;
    }

    public final void addEntry(SpellInfo e) {
        entries.add(e);
    }

    public final void setName(String n) {
        name = n;
    }

    public final void setRank(short r) {
        rank = r;
    }

    public final byte getLevel() {
        return level;
    }

    /**
     * Clears each entry's labels but keeps every entry in the list.
     */
    public final void clearLabels() {
        for (int i = 0; i < entries.size(); i++) {
            ((SpellInfo) entries.get(i)).clearLabels();
        }
    }
}
