/*
 * Plays a stretch of a looping animation as an effect. It lasts for as long as the animation's
 * draw over the start and end frames returns true.
 */
package com.ralbero.battle.effect;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.widget.LoopAnimation;

public final class TimedEffect extends Effect {

    @Override
    public final void onStart() {

    }

    @Override
    public final boolean update(Renderer r) {
        return timer.draw(start, end);
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public final void onEnd() {

    }

    private LoopAnimation timer;

    private Object data;

    private int start;

    private int end;

    public TimedEffect(String animFile, int startFrame, int endFrame) {
        super();
        // The frame is reset at construction so that playback begins at the animation's first
        // frame.
        timer = new LoopAnimation(animFile);
        timer.resetFrame();
        start = startFrame;
        end = endFrame;
    }
}
