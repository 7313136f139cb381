/*
 * Drives the first leg of a ring effect, from the start to the middle point. While scaled, onDraw
 * grows the sprite with the distance covered and stores the scale it used. onMove starts a new
 * MoveEffect from the reported point to the end point, handing that scale and the remaining
 * distance to a DistanceSpriteListener. When not scaled, the texture is drawn at its natural size
 * and the stored scale is left unchanged.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class ScaledSpriteListener implements EffectListener {
    final RingEffect owner;
    private final boolean scaled;
    private final HitArea hitArea;
    private final int totalDistance;
    private final int startX;
    private final int startY;
    private final Texture texture;
    private final int x2;
    private final int y2;

    ScaledSpriteListener(RingEffect ringEffect, boolean scaled, int startX, int startY, int dist, HitArea hitArea, Texture texture, int x2, int y2) {
        this.owner = ringEffect;
        this.scaled = scaled;
        this.startX = startX;
        this.startY = startY;
        this.totalDistance = dist;
        this.hitArea = hitArea;
        this.texture = texture;
        this.x2 = x2;
        this.y2 = y2;
        // Starting value, so a hand-over before any scaled onDraw passes 1 as the second leg's
        // scale.
        this.scale = 1;
    }

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onEnd(Effect effect) {
    }

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onMove(Effect effect, int x, int y) {
        RingEffect ringEffect = this.owner;
        Texture texture = this.texture;
        int endX = this.x2;
        int endY = this.y2;
        int currentScale = this.scale;
        HitArea hitArea = this.hitArea;
        boolean isScaled = this.scaled;
        // The remaining distance becomes the second leg's full length, so its shrink ratio starts
        // near 100.
        int distance = (int) RingEffect.distance(x, y, endX, endY);
        MoveEffect moveEffect = new MoveEffect();
        moveEffect.setPosition(x, y, endX, endY);
        moveEffect.setRadius(15);
        moveEffect.setListener(new DistanceSpriteListener(ringEffect, hitArea, endX, endY, distance, isScaled, currentScale, texture));
        moveEffect.start();
    }

    private int scale;

    @Override // com.ralbero.battle.effect.EffectListener
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        if (!this.scaled) {
            if (this.hitArea.handleDraw(renderer, x, y, 100)) {
                return;
            }
            renderer.drawImage(this.texture, x - (this.texture.getWidth() / 2), y - (this.texture.getHeight() / 2));
            return;
        }
        // Grows from 200 percent as the sprite moves away from the start point
        this.scale = (((int) RingEffect.distance(x, y, this.startX, this.startY)) * 100) / this.totalDistance;
        int drawScale = this.scale + 100 + 100;
        this.scale = drawScale;
        // When the HitArea takes the frame the texture is skipped, but the new scale is already
        // stored for the hand-over.
        if (this.hitArea.handleDraw(renderer, x, y, drawScale)) {
            return;
        }
        int width = (this.texture.getWidth() * this.scale) / 100;
        int height = (this.texture.getHeight() * this.scale) / 100;
        renderer.drawImageScaled(this.texture, x - (width / 2), y - (height / 2), width, height, 0, 0, this.texture.getWidth(), this.texture.getHeight());
    }
}
