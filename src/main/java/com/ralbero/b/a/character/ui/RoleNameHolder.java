/*
 * Eagerly created singleton that holds the role name typed on the character screen, plus a Vector
 * of RoleData entries. RoleNameInputListener sets the name and RoleNameLabelRenderer reads it.
 * getEntries exposes the live Vector, and clearEntries removes entries from the front until it is
 * empty.
 */
package com.ralbero.b.a.character.ui;

import java.util.Vector;

public final class RoleNameHolder {
    private static RoleNameHolder instance = new RoleNameHolder();
    private String name;
    private Vector entries = new Vector();

    public static RoleNameHolder getInstance() {
        return instance;
    }

    public final void addEntry(RoleData entry) {
        this.entries.add(entry);
    }

    public final void setName(String string) {
        this.name = string;
    }

    public final Vector getEntries() {
        return this.entries;
    }

    public final String getName() {
        return this.name;
    }

    public final void clearEntries() {
        while (this.entries.size() > 0) {
            this.entries.remove(0);
        }
    }
}
