/*
 * Tracks a group of fly-in animations that move souls out of the store grid onto a fixed point in
 * the hunting panel. loadItems starts one MoveEffect per occupied slot. Each effect's
 * ItemLoadCallback bumps doneCount, and when it reaches total the callback reloads the pool from
 * the shared stream.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.MoveEffect;

import java.io.DataInputStream;

final class ItemLoadBatch {
    int doneCount;
    int total;
    final LifeHuntPacketHandler parent;

    ItemLoadBatch(LifeHuntPacketHandler handler, int total) {
        parent = handler;
        doneCount = 0;
        this.total = 0;
        this.total = total;
    }

    final void loadItems(short[] slotIds, DataInputStream is) {
        for (int i = 0; i < slotIds.length; i++) {
            HuntManager manager = HuntManager.getInstance();
            FullSlotList grid = manager.getStore();
            HuntTarget slot = grid.findBySlot(slotIds[i]);
            if (slot.getTarget() == null) {
                // An empty slot launches no effect, so total drops to keep it reachable by
                // doneCount; with 3 ids and one empty, total goes from 3 to 2.
                total--;
            } else {
                Object[] sonObj = new Object[2];
                sonObj[0] = slot.getTarget();
                sonObj[1] = is;

                MoveEffect eff = new MoveEffect();
                eff.setData(sonObj);
                // The slot is emptied at once, so while the soul flies it appears only through the
                // effect's drawing.
                slot.setTarget(null);
                // 飞向面板内的固定位置
                int tx = LifeHuntingPanel.getInstance().getX() + 1150;
                int ty = LifeHuntingPanel.getInstance().getY() + 345;
                eff.setPosition(slot.getPosX(), slot.getPosY(), tx, ty);
                eff.setRadius(60);
                // Every effect shares this batch, so its counters are the only link between them.
                eff.setListener(new ItemLoadCallback(this));
                eff.start();
            }
        }
    }
}
