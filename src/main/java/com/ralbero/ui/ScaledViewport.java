package com.ralbero.ui;

import com.ralbero.platform.Dimensioned;

/**
 * Wrapper around another Dimensioned object. Each call to wrap rescales the target's
 * width and height from its x and y by the percentages held in RecordRegistry.
 */
public final class ScaledViewport implements Dimensioned {
    private static Dimensioned lastTarget;
    private static ScaledViewport cachedInstance;
    private Dimensioned target;

    private ScaledViewport(Dimensioned target) {
        this.target = target;
    }

    /**
     * Returns one shared instance for as long as the same target is passed on consecutive calls; a
     * different target replaces it. Every call overwrites the target's width and height, even when
     * the instance is reused.
     */
    public static ScaledViewport wrap(Dimensioned target) {
        if (lastTarget != target) {
            lastTarget = target;
            cachedInstance = new ScaledViewport(target);
        }

        //always modify and return cached instance;
        ScaledViewport vp = cachedInstance;
        // Integer division truncates: x 150 with getMinSize() 150 gives width 100. A size of zero
        // throws ArithmeticException.
        vp.target.setWidth((vp.target.getX() * 100) / RecordRegistry.getMinSize());
        vp.target.setHeight((vp.target.getY() * 100) / RecordRegistry.getScale());
        return cachedInstance;
    }

    public final int getWidth() {
        return this.target.getWidth();
    }

    public final void setWidth(int width) {
        this.target.setWidth(width);
    }

    public final int getHeight() {
        return this.target.getHeight();
    }

    public final void setHeight(int height) {
        this.target.setHeight(height);
    }

    public final int getX() {
        return this.target.getX();
    }

    public final int getY() {
        return this.target.getY();
    }
}
