/*
 * Draws the gold-money icon while the first MoveEffect from PursuitAction carries it, growing the
 * icon with the distance covered from the start point. Each onMove call starts a second MoveEffect
 * from the reported point to InfoBarPanel's icon centre. It hands the last drawn scale to an
 * ArrivalListener so the icon keeps its size at the switch.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Renderer;

final class ApproachListener implements EffectListener {
    final PursuitAction outer;
    private final int targetX;
    private final int targetY;
    private final int radius;
    private int scale;

    ApproachListener(PursuitAction outer, int targetX, int targetY, int radius) {
        this.outer = outer;
        this.targetX = targetX;
        this.targetY = targetY;
        this.radius = radius;
        this.scale = 1;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        // Scale is a percentage: 100 plus the distance travelled over radius. With the radius of
        // 30 that PursuitAction passes, 15 px out gives 15*100/30+100 = 150, and 30 px out gives
        // 200.
        this.scale = (int) PursuitAction.distance(x, y, targetX, targetY) * 100 / radius + 100;
        int w = GameDisplayUtils.getGameMoneyIcon().getWidth() * this.scale / 100;
        int h = GameDisplayUtils.getGameMoneyIcon().getHeight() * this.scale / 100;
        renderer.drawTexture(GameDisplayUtils.getGameMoneyIcon(), x - w / 2, y - h / 2, w, h,
                0, 0, GameDisplayUtils.getGameMoneyIcon().getWidth(), GameDisplayUtils.getGameMoneyIcon().getHeight());
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        PursuitAction outer = this.outer;
        int prevScale = this.scale;
        MoveEffect move = new MoveEffect();
        int radius = (int) PursuitAction.distance(x, y, InfoBarPanel.iconCenterX, InfoBarPanel.iconCenterY);
        move.setPosition(x, y, InfoBarPanel.iconCenterX, InfoBarPanel.iconCenterY);
        move.setRadius(15);
        move.setListener(new ArrivalListener(outer, radius, prevScale));
        move.start();
    }
}
