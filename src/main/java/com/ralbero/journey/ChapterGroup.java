/*
 * A named list of chapters plus an unlocked flag. The flag starts false and only turns true
 * through markUnlocked, which the packet parser calls when any chapter of the group arrives
 * unlocked.
 */
package com.ralbero.journey;

import java.util.Vector;

public final class ChapterGroup
{
    private String name;
    private boolean unlocked;
    private Vector chapters;

    public ChapterGroup()
    {
        this.unlocked = false;
        this.chapters = new Vector();
    }

    public final Vector getChapters()
    {
        return this.chapters;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return this.name;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final void dispose() {
        // Chapters are removed from the front and disposed one by one until the list is empty. The
        // list is then dropped, so getChapters returns null afterwards.
        while(this.chapters.size() > 0) {
            ((Chapter)this.chapters.remove(0)).dispose();
        }

        this.chapters = null;
    }

    public final void markUnlocked() {
        this.unlocked = true;
    }
}
