package com.ralbero.ui;

import com.ralbero.platform.PointerEvent;

/**
 * Wrapper around another PointerEvent object. Each call to wrap rescales the target's
 * x and y by the percentages held in RecordRegistry.
 */
public final class ScaledPointerEvent implements PointerEvent {
    private static PointerEvent lastTarget;
    private static ScaledPointerEvent cachedInstance;
    private PointerEvent target;

    private ScaledPointerEvent(PointerEvent target) {
        this.target = target;
    }

    /**
     * Returns one shared instance for as long as the same target is passed on consecutive calls; a
     * different target replaces it. Every call overwrites the target's x and y, even when
     * the instance is reused.
     */
    public static ScaledPointerEvent wrap(PointerEvent target) {
        if (lastTarget != target) {
            lastTarget = target;
            cachedInstance = new ScaledPointerEvent(target);
        }

        //always modify and return cached instance;
        ScaledPointerEvent vp = cachedInstance;
        // Integer division truncates: x 150 with getMinSize() 150 gives x 100. A size of zero
        // throws ArithmeticException.
        vp.target.setX((vp.target.getX() * 100) / RecordRegistry.getMinSize());
        vp.target.setY((vp.target.getY() * 100) / RecordRegistry.getScale());
        return cachedInstance;
    }

    public final int getPointerId() {
        return this.target.getPointerId();
    }

    public final void setX(int x) {
        this.target.setX(x);
    }

    public final int getRefCount() {
        return this.target.getRefCount();
    }

    public final void setY(int y) {
        this.target.setY(y);
    }

    public final int getX() {
        return this.target.getX();
    }

    public final int getY() {
        return this.target.getY();
    }
}
