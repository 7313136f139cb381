/*
 * A singleton HUD container placed at (780, 0) with size 500x300. Its painter draws either a head
 * bar for the current target or a boss HP bar, depending on the state byte. setBoss switches to
 * boss mode (state 1), and while in that mode updateTarget is ignored. showHeadBar returns to
 * state 0 so that later updateTarget calls take effect again.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.ui.Container;

public final class BattleHud extends Container {
    private static BattleHud instance;
    BossHpBar bossBar = new BossHpBar();
    HeadBarOverlay headBar = new HeadBarOverlay();
    /**
     * 0 paints the head bar and 1 paints the boss bar; HudPainter reads this field directly on
     * every paint.
     */
    byte state = 0;
    private BattleUnit target;

    public BattleHud() {
        setBounds(780, 0, 500, 300);
        this.setItemPainter(new HudPainter(this));
    }

    public static BattleHud getInstance() {
        if (instance == null) {
            instance = new BattleHud();
        }
        return instance;
    }

    public final void setBoss(BattleUnit boss) {
        this.target = boss;
        this.bossBar.setBoss(this.target);
        this.state = 1;
    }

    public final void updateTarget(BattleUnit target) {
        if (this.state != 1) {
            this.target = target;
            this.state = 0;
            this.headBar.setTarget(target);
        }
    }

    public final void showHeadBar() {
        this.state = 0;
    }

    public final byte getState() {
        return state;
    }

}
