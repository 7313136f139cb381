/*
 * Starts the first leg of an item's flight from a battle unit: show looks up the queued task by
 * the unit's id and, if one is found, runs a 30-pixel downward MoveEffect. Its MoveStep listener
 * then sends the item on to its panel slot. The other widget hooks do nothing.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.battle.state.AttackChecker;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Widget;

public final class MoveAction extends Widget {
    public MoveAction(BattleUnit owner) {
        super(owner);
    }

    /**
     * Straight-line distance between two points; for (0,0) and (3,4) it returns 5.0.
     */
    public static double distance(int x1, int y1, int x2, int y2) {
        double dx = Math.abs(x1 - x2);
        double dy = Math.abs(y1 - y2);
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public final void show() {
        QueueEntry task = CountdownState.getInstance().findTaskById(getOwner().getUnitId());
        if (task != null) {
            GameManager.getInstance().getChecker();
            int start_x = AttackChecker.toLocalX(super.getOwner().getPosition()[0]);
            GameManager.getInstance().getChecker();
            int start_y = AttackChecker.toLocalY(super.getOwner().getPosition()[1]);
            int end_x = start_x;
            int end_y = start_y + 30;
            // Always 30 here, since only y changes; MoveStep divides by this value.
            int total_dis = (int) distance(start_x, start_y, end_x, end_y);
            MoveEffect pixel = new MoveEffect();
            pixel.setPosition(start_x, start_y, end_x, end_y);
            pixel.setRadius(3);
            pixel.setListener(new MoveStep(this, start_x, start_y, total_dis, task));
            pixel.start();
        }

    }

    @Override
    public final void hide() {
    }

    @Override
    public final void showText(String text) {
    }

    @Override
    public final void hideText(String text) {
    }
}
