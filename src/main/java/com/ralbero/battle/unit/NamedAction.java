/*
 * Base for an action with a fixed name and owning unit. Subclasses define apply, which returns an
 * int, and reset.
 */
package com.ralbero.battle.unit;

import com.ralbero.platform.Renderer;

public abstract class NamedAction {

    public abstract int apply(Renderer renderer, int anim, int state);

    public abstract void reset();

    public final String getName() {
        return name;
    }

    public NamedAction(String name, BattleUnit owner) {
        this.owner = owner;
        this.name = name;
    }

    private String name;

    public BattleUnit owner;
}
