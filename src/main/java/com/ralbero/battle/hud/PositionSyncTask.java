/*
 * Scheduled task that, at most once per second, sends the hero's position in packet 12359. It
 * sends only when the position differs from the last one it sent.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;

final class PositionSyncTask extends ScheduledTask {

    /**
     * Both fields start at 0, so a hero standing at (0, 0) on the first run sends nothing.
     */
    private short lastX;
    private short lastY;
    final GameFlow owner;
    private long lastRunTime = 0;

    PositionSyncTask(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void update() {
        if (System.currentTimeMillis() - lastRunTime >= 1000) {//update position every seconds
            // The timer restarts even when nothing is sent, so a check happens at most once a
            // second.
            lastRunTime = System.currentTimeMillis();
            BattleUnit hero = GameManager.getInstance().getPlayerStats().getHero();
            short[] pos = hero.getPosition();
            if (lastX != pos[0] || lastY != pos[1]) {

                Packet packet = Packet.create(12359);
                packet.getTrailer().putInt(GameManager.getInstance().getState().getBattleId());
                packet.getTrailer().putShort(pos[0]);
                packet.getTrailer().putShort(pos[1]);
                // Payload: int battle id, short x, short y, short 0, which is 10 bytes.
                packet.getTrailer().putShort(0);

                packet.resend();

                // Updated only after a send, so an unchanged position is never resent.
                lastX = pos[0];
                lastY = pos[1];
            }
        }
    }
}
