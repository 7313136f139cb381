/*
 * Scheduled task that, at most once every 30 ms, finds units whose hit flags mark them as blocked
 * and reports their positions in one packet 12562. The hero is checked first. Each pooled unit
 * that is not moving, not dying and not the hero is checked after it. pendingUnits collects one
 * run's units and is cleared at the end of every run. Any exception is logged inside update and
 * does not propagate.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;

import java.util.Vector;

final class BattleSyncTask extends ScheduledTask {

    final GameFlow owner;
    private Vector pendingUnits = new Vector();
    private long lastRunTime = 0;

    BattleSyncTask(GameFlow manager) {
        this.owner = manager;
    }

    @Override
    public final void update() {
        try {

            // lastRunTime starts at 0, so the first call always runs.
            if (System.currentTimeMillis() - lastRunTime >= 30) {
                GameFlow.showTeamWipeTips();

                // The timestamp is taken after showTeamWipeTips, so that call's running time is not
                // counted toward the next 30 ms wait.
                lastRunTime = System.currentTimeMillis();

                // updateHitFlags has to run before isBlocked, so the flag reflects this tick.
                BattleUnit hero = GameManager.getInstance().getPlayerStats().getHero();
                if (!hero.isDying()) {
                    hero.updateHitFlags();
                    if (hero.isBlocked()) {
                        pendingUnits.add(hero);
                    }
                }

                for (int i = 0; i < ObjectPool.getInstance().getObjects().size(); i++) {
                    BattleUnit unit = (BattleUnit) ObjectPool.getInstance().getObjects().elementAt(i);
                    // The hero is skipped here because it was already checked above, so it is
                    // never added twice.
                    if (!unit.isMoving() && !unit.isDying() && unit != GameManager.getInstance().getPlayerStats().getHero()) {
                        unit.updateHitFlags();
                        if (unit.isBlocked()) {
                            pendingUnits.add(unit);
                        }
                    }
                }

                if (pendingUnits.size() > 0 || GameManager.getInstance().getPlayerStats().getHero().isBlocked()) {
                    // Payload: int battle id, short count, then 13 bytes per unit (byte type, long
                    // id, short x, short y). With two units that is 4 + 2 + 26 = 32 bytes. A
                    // blocked but dying hero still triggers a send, with count 0.
                    Packet packet = Packet.create(12562);
                    packet.getTrailer().putInt(GameManager.getInstance().getState().getBattleId());
                    packet.getTrailer().putShort(pendingUnits.size());

                    for (int l = 0; l < pendingUnits.size(); l++) {
                        BattleUnit obj = (BattleUnit) pendingUnits.elementAt(l);
                        packet.getTrailer().writeByte(obj.getUnitType());
                        packet.getTrailer().writeLong(obj.getUnitId());
                        short[] pos = obj.getPosition();
                        packet.getTrailer().putShort(pos[0]);
                        packet.getTrailer().putShort(pos[1]);
                    }
                    packet.resend();
                }
                // Cleared whether or not a packet was sent, so units never carry over to the next
                // run.
                pendingUnits.clear();
            }
        } catch (Exception e) {
            Log.getInstance();
            Log.logException(e);
        }
    }
}
