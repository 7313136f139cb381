/*
 * Moves a point from a start toward a target, one step per frame, and reports each frame's
 * position to an EffectListener for drawing. update draws at the current position, then moves
 * while either axis is farther than radius from the target. When it returns false, EffectManager
 * calls onStart, which reports the last position through onMove, and then onEnd. configureEase can
 * also end the move early as scale shrinks.
 */
package com.ralbero.battle.effect;

import com.ralbero.platform.Renderer;
import com.ralbero.util.misc.FixedPointMath;

public final class MoveEffect extends Effect {

    @Override
    public final void onStart() {
        if (listener != null) {
            listener.onMove(this, x, y);
        }
    }

    public final void setRadius(int r) {
        radius = r;
    }

    /**
     * The first pair is the start and the second pair is the target.
     */
    public final void setPosition(int x, int y, int x2, int y2) {
        this.x = x;
        this.y = y;
        x0 = x2;
        y0 = y2;
    }

    public final void setListener(EffectListener l) {
        listener = l;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    @Override
    public final boolean update(Renderer r) {
        if (listener != null) {
            listener.onDraw(this, r, x, y);
        }
        // The move ends only when both axis differences are at most radius. The step is computed
        // in fixed point and rounded back to ints.
        if (Math.abs(x - x0) > radius || Math.abs(y - y0) > radius) {
            // After configureEase, scale drops by 0.01 per moving frame from 0.9, so after roughly
            // 89 frames the effect ends even if the target is not reached. Without it, easeType
            // stays -1 and scale stays at 1.0.
            if (scale <= 0.01f) {
                return false;
            }
            long[] pos = FixedPointMath.computeMovedPosition(new long[]{FixedPointMath.toFixed(x), FixedPointMath.toFixed(y)}, new long[]{FixedPointMath.toFixed(x0), FixedPointMath.toFixed(y0)}, FixedPointMath.toFixed(radius));
            x = (int) FixedPointMath.roundFixed(pos[0]);
            y = (int) FixedPointMath.roundFixed(pos[1]);
            if (easeType == EASE_OUT) {
                if (targetScale > scale) {
                    scale += scaleStep;
                }
            } else if (easeType == EASE_IN) {
                if (targetScale < scale) {
                    scale -= scaleStep;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public final void onEnd() {
        // Clearing the listener makes any repeated onEnd do nothing.
        if (listener != null) {
            listener.onEnd(this);
            listener = null;
        }
    }

    /**
     * The fixed values make targetScale minus scale negative, so this always picks EASE_IN.
     */
    public final void configureEase() {
        scale = 0.9f;
        targetScale = 0.01f;
        scaleStep = 0.01f;
        if (targetScale - scale > 0) {
            easeType = EASE_OUT;
        } else if (targetScale - scale < 0) {
            easeType = EASE_IN;
        }
    }

    private static final byte EASE_OUT = 0;

    private static final byte EASE_IN = 1;

    private EffectListener listener;

    private Object data;

    private int radius;

    private int x;

    private int y;

    private int x0;

    private int y0;

    private byte easeType = -1;

    /**
     * Read only by update's early-stop check.
     */
    private float scale = 1.0f;

    private float scaleStep = 0.f;

    private float targetScale = 1.0f;
}
