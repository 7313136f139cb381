/*
 * Base for a per-frame visual: start queues it in EffectManager. When update returns false, the
 * manager calls onStart and then onEnd.
 */
package com.ralbero.battle.effect;

import com.ralbero.platform.Renderer;

public abstract class Effect {

    public abstract void onStart();

    public abstract boolean update(Renderer renderer);

    public abstract Object getData();

    public abstract void onEnd();

    public final void start() {
        EffectManager.getInstance().add(this);
    }
}
