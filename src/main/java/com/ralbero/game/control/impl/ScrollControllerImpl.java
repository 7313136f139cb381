/*
 * Keeps a horizontal scroll offset for a 1280-pixel-wide view that eases toward a position,
 * centers on a target mob and is clamped to the level edges. setBounds and followTarget read the
 * target, so setTarget must run before either of them.
 */
package com.ralbero.game.control.impl;

import com.ralbero.game.control.ScrollController;
import com.ralbero.a.mob.Mob;

public final class ScrollControllerImpl implements ScrollController {

    private Mob target;
    private int offsetY;
    private int offset;

    public ScrollControllerImpl() {
        super();
        this.offsetY = 0;
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final void setTarget(final Mob target) {
        this.target = target;
    }

    @Override
    public final boolean moveTowards(final int x) {
        if (this.offset < x) {
            this.offset = this.offset + 12;
            if (this.offset > x) {
                this.offset = x;
            }
        } else if (this.offset > x) {
            this.offset = this.offset - 16;
            if (this.offset < x) {
                this.offset = x;
            }
        }
        return this.offset != x;
    }

    @Override
    public final void setBounds(final int x, final int width) {
        // Subtracting 640, half the view, centers the target. The clamp to width minus 1280 runs
        // last, so it wins when the level is narrower than the view.
        this.offset = (int) this.target.posX - 640;
        if (this.offset < x) {
            this.offset = x;
        }
        if (this.offset > width - 1280) {
            this.offset = width - 1280;
        }
    }

    @Override
    public final boolean followTarget(final int minX, final int maxX, final int left) {
        // A target within half its width of minX is dashed to left, at its current y, only when it
        // accepts input. Past the right edge its posX is clamped directly.
        if (this.target.posX < this.target.width / 2 + minX && this.target.canTakeInput()) {
            this.target.dashTo((short) left, (short) (int) this.target.posY);
        }
        if (this.target.posX > maxX - this.target.width / 2) {
            this.target.posX = (short) (maxX - this.target.width / 2);
        }
        return true;
    }

    @Override
    public final int getOffsetY() {
        return this.offsetY;
    }

    @Override
    public final void setOffset(final int offset) {
        this.offset = ((offset < 0) ? 0 : offset);
    }

    @Override
    public final void reset() {
        this.offset = 0;
        this.offsetY = 0;
    }

}
