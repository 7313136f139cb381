/*
 * Callbacks a MoveEffect makes: a draw on each frame, its position when finished, and its end.
 */
package com.ralbero.battle.effect;

import com.ralbero.platform.Renderer;

public interface EffectListener {

    void onEnd(Effect effect);

    void onMove(Effect effect, int x, int y);

    void onDraw(Effect effect, Renderer renderer, int x, int y);
}
