/*
 * A lazily created single holder of the chapter groups: the packet handler fills it and the
 * journey screen reads it.
 */
package com.ralbero.journey;

import java.util.Vector;

public final class ChapterGroupRegistry
{
    private static ChapterGroupRegistry instance;
    private Vector groups;

    private ChapterGroupRegistry()
    {
        this.groups = new Vector();
    }

    public static ChapterGroupRegistry getInstance() {
        if(instance == null) {
            instance = new ChapterGroupRegistry();
        }

        return instance;
    }

    public final Vector getGroups() {
        return this.groups;
    }

    public final void reset() {
        // The singleton is cleared first, so the next getInstance builds a fresh, empty registry.
        // Only then are the groups held here disposed.
        instance = null;

        while(this.groups.size() > 0) {
            ((ChapterGroup)this.groups.remove(0)).dispose();
        }

        this.groups = null;
    }
}
