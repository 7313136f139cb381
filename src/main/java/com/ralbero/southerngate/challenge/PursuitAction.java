/*
 * Widget that launches the coin effect for its owner unit. show converts the owner's position to
 * local coordinates and starts a short MoveEffect, whose ApproachListener later starts the flight
 * to the info bar. distance is the plain Euclidean distance that both listeners also use; hide and
 * the text methods do nothing.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.battle.state.AttackChecker;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Widget;

// 金币从单位位置弹出并飞向信息栏图标的效果
public final class PursuitAction extends Widget {
    public PursuitAction(BattleUnit owner) {
        super(owner);
    }

    /**
     * 计算两点间直线距离
     * @param x1 起点X
     * @param y1 起点Y
     * @param x2 终点X
     * @param y2 终点Y
     * @return 两点间距离
     */
    public static double distance(int x1, int y1, int x2, int y2) {
        double dx = Math.abs(x1 - x2);
        double dy = Math.abs(y1 - y2);
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public final void show() {
        GameManager.getInstance().getChecker();
        int init_pos_x = AttackChecker.toLocalX(super.getOwner().getPosition()[0]);
        GameManager.getInstance().getChecker();
        int init_pos_y = AttackChecker.toLocalY(super.getOwner().getPosition()[1]);
        // The first leg always ends 30 px below the start, so radius is 30 and ApproachListener's
        // scale runs from 100 toward 200 percent.
        int dest_y = init_pos_y + 30;
        int radius = (int) distance(init_pos_x, init_pos_y, init_pos_x, dest_y);
        MoveEffect move = new MoveEffect();
        move.setPosition(init_pos_x, init_pos_y, init_pos_x, dest_y);
        move.setRadius(3);
        move.setListener(new ApproachListener(this, init_pos_x, init_pos_y, radius));
        move.start();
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
