/*
 * Keeps running effects in insertion order and advances them once per paint. An effect stays in
 * the list while its update returns true.
 */
package com.ralbero.battle.effect;

import com.ralbero.platform.Renderer;
import java.util.Vector;

/**
 * This is a single shared list of running effects, driven by BattleScreenPainter on each frame
 * paint.
 */
final class EffectManager {

    public static EffectManager getInstance() {
        return instance;
    }

    final void add(Effect effect) {
        // Adding a FloatingText first boosts every FloatingText already running, so older lines
        // slide out of the new one's way.
        if (effect instanceof FloatingText) {
            for (int i = 0; i < effects.size(); i++) {
                Effect e = (Effect) effects.elementAt(i);
                if (e instanceof FloatingText) {
                    ((FloatingText) e).boost();
                }
            }
        }
        effects.add(effect);
    }

    final void update(Renderer r) {
        for (int i = 0; i < effects.size(); i++) {
            Effect e = (Effect) effects.elementAt(i);
            // onStart runs only here, as an effect finishes and just before removal. MoveEffect
            // uses it to report its last position. Decrementing i keeps the element that shifts
            // into slot i from being skipped.
            if (!e.update(r)) {
                e.onStart();
                e = (Effect) effects.remove(i);
                e.onEnd();
                i--;
            }
        }
    }

    private static EffectManager instance = new EffectManager();

    private Vector effects = new Vector();

    private EffectManager() {

    }
}
