package com.ralbero.game.client.view.scene.loading;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Texture;

public final class RingEffect {
    /**
     * Euclidean distance between two points. The products are taken in double, so squaring large
     * differences does not overflow int. For example, (0,0) to (3,4) gives 5.0.
     */
    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.sqrt((((double) Math.abs(x1 - x2)) * Math.abs(x1 - x2)) + (((double) Math.abs(y1 - y2)) * Math.abs(y1 - y2)));
    }

    // The first leg runs from the start to the middle point; its listener then starts the leg to the end point.
    public final void playEffect(Texture texture, int startX, int startY, int midX, int midY, int endX, int endY, HitArea hitArea, boolean scaled) {
        int distance = (int) distance(startX, startY, midX, midY);
        MoveEffect moveEffect = new MoveEffect();
        moveEffect.setPosition(startX, startY, midX, midY);
        moveEffect.setRadius(5);
        moveEffect.setListener(new ScaledSpriteListener(this, scaled, startX, startY, distance, hitArea, texture, endX, endY));
        moveEffect.start();
    }
}
