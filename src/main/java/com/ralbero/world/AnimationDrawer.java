/*
 * Draws the STAND sequence of one animation, looked up by effectId in MapManager or created and
 * stored there on first use. It advances one frame per call and wraps at getFrameCount.
 */
package com.ralbero.world;

import com.ralbero.platform.Renderer;

public final class AnimationDrawer {

    private int frame;
    private int effectId;
    private int x;
    private int y;

    public final void draw(final Renderer renderer, final int y, final int height) {
        AnimationData anim = MapManager.getInstance().getAnimation(this.effectId);
        if (anim == null) {
            anim = new AnimationData((short) this.effectId);
            MapManager.getInstance().putAnimation(this.effectId, anim);
        }
        anim.ensureLoaded();
        final int animationHalfWidth = anim.getStartIndex() / 2;
        // Half of getStartIndex serves as a half-width for culling against the 1280-wide view,
        // after the y parameter is subtracted from x.
        if (this.x - y + animationHalfWidth > 0 && this.x - y - animationHalfWidth < 1280) {
            anim.draw(renderer, "STAND", this.frame, this.x - y, this.y - height);
        }
        ++this.frame;
        if (this.frame >= anim.getFrameCount("STAND")) {
            this.frame = 0;
        }
    }
}
