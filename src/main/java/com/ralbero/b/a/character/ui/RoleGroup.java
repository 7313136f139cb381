/*
 * Named group of CharacterInfo entries held in a Vector. getRoles returns that Vector directly, so
 * callers see and change the live list. clearRoles empties it by removing the first element until
 * none remain.
 */
package com.ralbero.b.a.character.ui;

import java.util.Vector;

public final class RoleGroup {
    private String name;
    private Vector roles = new Vector();

    public final String getName() {
        return this.name;
    }

    public final void addRole(CharacterInfo character) {
        this.roles.add(character);
    }

    public final void setName(String string) {
        this.name = string;
    }

    public final Vector getRoles() {
        return this.roles;
    }

    public final void clearRoles() {
        while (this.roles.size() > 0) {
            this.roles.remove(0);
        }
    }
}
