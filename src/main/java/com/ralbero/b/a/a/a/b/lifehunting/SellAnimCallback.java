/*
 * Listener for effects whose data is a single soul, owned by a LifeSoulDevourTask. Each onMove
 * refreshes the soul and bumps the task's counter. When the counter reaches the task's remaining
 * count, an open panel redraws its item grid in mode 0 or its bottom buttons in mode 1.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class SellAnimCallback implements EffectListener {
    final LifeSoulDevourTask owner;

    SellAnimCallback(LifeSoulDevourTask task) {
        owner = task;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        HunterBeast beast = (HunterBeast) effect.getData();
        beast.refresh();
        owner.counter++;

        // 全部动画完成后按模式刷新面板
        if (owner.counter == owner.remaining) {
            if (LifeHuntingPanel.isOpen()) {
                // Any other mode value leaves the panel untouched.
                if (owner.mode == 0) {
                    LifeHuntingPanel.getInstance().refreshItemGrid();
                } else if (owner.mode == 1) {
                    LifeHuntingPanel.getInstance().refreshBottomButtons();
                }
            }
        }
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        HunterBeast beast = (HunterBeast) effect.getData();
        // Uses the same 80 by 80 detailed drawing as the other fly-in listeners.
        LifeSoulRenderer.getInstance().drawDetailed(renderer, beast, x, y, 80, 80);
    }
}
