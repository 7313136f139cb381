/*
 * Window listener that handles two states of its window. On opening, it stops all CloudScene
 * activity, calls refreshState on every pooled unit, and sends the sprite list. On disposal, it
 * starts pinging and the damage report queue, has owner start a new task, sends packet 12615, and
 * starts the battle clock.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.game.client.app.module.feature.combat.DamageReportQueue;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class PacketStateListener implements WindowListener {

    final GameFlow owner;

    PacketStateListener(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void onStateChanged(Window w, byte state) {
        if (state == Window.WINDOW_STATE_OPENING) {
            CloudScene.getInstance().stopAll();

            // The pool size is read again on each pass, and each element is cast to BattleUnit, so
            // the pool must hold only BattleUnit objects.
            for (int i = 0; i < ObjectPool.getInstance().getObjects().size(); i++) {
                ((BattleUnit) ObjectPool.getInstance().getObjects().elementAt(i)).refreshState();
            }

            // Sent only after every unit has been refreshed.
            GameFlow.sendSpriteList();

        } else if (state == Window.WINDOW_STATE_DISPOSED) {
            // State 4 starts pinging, damage reports and a new task, then sends packet 12615, and
            // starts the battle clock last.
            CloudScene.getInstance().startPing();
            DamageReportQueue.getInstance().start();

            owner.startNewTask();

            Packet.create(12615).send();
            GameManager.getInstance().getState().startTiming();
        }
    }
}
