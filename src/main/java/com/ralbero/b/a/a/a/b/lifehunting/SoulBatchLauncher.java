/*
 * Starts one fly-out effect per soul, from a hunter head icon to that soul's target slot, and
 * counts the arrivals. Each effect gets a SellBatchCallback that increments doneCount. beasts and
 * targets are parallel arrays, so target i receives beast i.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.MoveEffect;

final class SoulBatchLauncher {
    int doneCount;
    int total;
    final LifeHuntPacketHandler parent;

    SoulBatchLauncher(LifeHuntPacketHandler handler, int total) {
        parent = handler;
        doneCount = 0;
        this.total = 0;
        this.total = total;
    }

    final void animateAll(HunterHeadIcon headIcon, HunterBeast[] beasts, HuntTarget[] targets, byte kind, boolean autoSell) {
        for (int i = 0; i < beasts.length; i++) {
            Object[] sonObj = new Object[5];
            sonObj[0] = beasts;
            sonObj[1] = targets;
            sonObj[2] = Byte.valueOf(kind);
            sonObj[3] = Boolean.valueOf(autoSell);
            // The index is autoboxed to Integer, and the callback unboxes it to pick its pair from
            // the shared arrays.
            sonObj[4] = i;

            MoveEffect eff = new MoveEffect();
            eff.setData(sonObj);
            // The target's last painted position is the screen point the soul flies to.
            int tx = targets[i].getPosX();
            int ty = targets[i].getPosY();
            eff.setPosition(headIcon.getPosX(), headIcon.getPosY(), tx, ty);
            eff.setRadius(60);
            // Each effect gets its own listener, but all of them share this launcher's counters.
            eff.setListener(new SellBatchCallback(this, headIcon, kind, autoSell));
            eff.start();
        }
    }
}
