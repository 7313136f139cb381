package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.MoveEffect;

/**
 * After a devour, places the surviving soul and starts one move effect for each devoured soul
 * still present.
 */
final class LifeSoulDevourTask {
    final LifeHuntPacketHandler owner;
    byte mode;
    int counter;
    int remaining;

    LifeSoulDevourTask(LifeHuntPacketHandler owner, int remaining, byte mode) {
        super();
        this.owner = owner;
        this.mode = 0;
        this.counter = 0;
        this.remaining = 0;
        this.remaining = remaining;
        this.mode = mode;
    }

    /**
     * Puts the remaining soul into its slot and animates the devoured souls moving into it.
     *
     * @param slot    the soul that remains after devouring
     * @param slotIds slots of the devoured souls; mode 0 looks them up in the store, mode 1 in the pool
     */
    final void runDevourAnimation(HunterBeast slot, short[] slotIds) {
        HuntTarget target = null;
        // Mode 0 uses the store and mode 1 uses the pool, both for the survivor and the devoured
        // slots.
        if (mode == 0) {
            target = HuntManager.getInstance().getStore().findBySlot(slot.getSlot());
        } else if (mode == 1) {
            target = HuntManager.getInstance().getPool().findBySlot(slot.getSlot());
        }
        target.setTarget(slot);

        for (int i = 0; i < slotIds.length; i++) {
            HuntTarget from = null;
            if (mode == 0)
                from = HuntManager.getInstance().getStore().findBySlot(slotIds[i]);
            else if (mode == 1) {
                from = HuntManager.getInstance().getPool().findBySlot(slotIds[i]);
            }
            // An already-empty slot starts no effect, so remaining ends as the number of effects
            // started. For example, 3 slots with one empty leaves remaining at 2.
            if (from.getTarget() == null) {
                remaining -= 1;
            } else {
                MoveEffect sct = new MoveEffect();
                // The soul is handed to the effect before its slot is emptied.
                sct.setData(from.getTarget());
                from.setTarget(null);
                sct.setPosition(from.getPosX(), from.getPosY(),
                        target.getPosX(), target.getPosY());
                sct.setRadius(60);
                sct.setListener(new SellAnimCallback(this));
                sct.start();
            }
        }
    }
}
