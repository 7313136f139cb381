/*
 * Drives the second leg of a ring effect, from the hand-over point to the end point. Each frame,
 * onDraw measures how far the sprite still is from the end and turns that into a percentage of the
 * leg's length. It shrinks the first leg's final scale by that percentage, or lets the HitArea
 * draw the frame instead when it accepts it. When the move effect ends, the HitArea's onFinish is
 * called.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class DistanceSpriteListener implements EffectListener {
    final RingEffect owner;
    private final HitArea hitArea;
    private final int totalDistance;
    /**
     * Scale percentage the first leg had reached when this leg started, so the sprite begins this
     * leg at that size.
     */
    private final int scale;
    private final boolean scaled;
    private final Texture texture;
    private final int x2;
    private final int y2;

    DistanceSpriteListener(RingEffect ringEffect, HitArea hitArea, int endX, int endY, int dist, boolean scaled, int scale, Texture texture) {
        this.owner = ringEffect;
        this.hitArea = hitArea;
        this.x2 = endX;
        this.y2 = endY;
        this.totalDistance = dist;
        this.scaled = scaled;
        this.scale = scale;
        this.texture = texture;
    }

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onEnd(Effect effect) {
        this.hitArea.onFinish();
    }

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onMove(Effect effect, int x, int y) {
    }

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        // Shrinks as the sprite nears the end point, but never below 40 percent
        int distance = 40;
        double remaining = RingEffect.distance(this.x2, this.y2, x, y);
        // Example: with totalDistance 200 and 150 left, ratio is 75 and the size is 75 percent of
        // scale; with 50 left it is 25, so the floor of 40 applies.
        int ratio = (((int) remaining) * 100) / this.totalDistance;
        if (ratio >= 40) {
            distance = ratio;
        }
        if (!this.scaled) {
            if (this.hitArea.handleDraw(renderer, x, y, 100)) {
                return;
            }
            renderer.drawImage(this.texture, x - (this.texture.getWidth() / 2), y - (this.texture.getHeight() / 2));
            return;
        }
        if (!this.hitArea.handleDraw(renderer, x, y, (this.scale * distance) / 100)) {
            int width = (((this.texture.getWidth() * this.scale) / 100) * distance) / 100;
            int height = (distance * ((this.texture.getHeight() * this.scale) / 100)) / 100;
            renderer.drawImageScaled(this.texture, x - (width / 2), y - (height / 2), width, height, 0, 0, this.texture.getWidth(), this.texture.getHeight());
        }
    }
}
