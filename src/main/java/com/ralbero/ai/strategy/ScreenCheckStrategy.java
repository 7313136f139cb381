/*
 * Chooses a target and tests reach against it. onInit takes the first pooled object that is not
 * the player; with no other object, target stays as it was. hitTest places the bounds rectangle
 * beside the player, on the side set by direction, and checks it against the target's hit box.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;
import com.ralbero.geom.Rect;

import java.util.Vector;

public final class ScreenCheckStrategy extends SlowStrategy {
    @Override
    final boolean hitTest(byte direction) {
        Rect r1 = Rect.obtain();
        if (this.bounds == null) {
            loadBounds();
        }
        if (direction == (byte) 0) {
            // Direction 0 puts the rectangle bounds[0] right of the player; any other direction
            // mirrors it to the left. Example: with the player at x 100, bounds[0] 20 and
            // bounds[2] 30, direction 0 spans 120 to 150 and the mirror spans 50 to 80.
            r1.set(this.bounds[0] + this.playerPos[0], this.bounds[1] + this.playerPos[1], this.bounds[2], this.bounds[3]);
        } else {
            r1.set((this.playerPos[0] - this.bounds[0]) - this.bounds[2], this.bounds[1] + this.playerPos[1], this.bounds[2], this.bounds[3]);
        }
        int[] bs = this.target.getHitBox();
        boolean b = r1.intersects(bs[0], bs[1], bs[2], bs[3]);
        // The rectangle is recycled only after the intersection result is taken, and must not be
        // used after this call.
        r1.recycle();
        return b;
    }

    @Override
    protected final void onInit() {
        Vector v = ObjectPool.getInstance().getObjects();
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 < v.size()) {
                if (v.get(i2) != GameManager.getInstance().getPlayerStats().getPlayer()) {
                    this.target = (BattleUnit) v.get(i2);
                    return;
                }
                i = i2 + 1;
            } else {
                return;
            }
        }
    }
}
