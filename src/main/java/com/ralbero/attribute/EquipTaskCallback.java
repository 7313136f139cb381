/*
 * Handles the MoveEffect events for an EquipTask. onDraw draws the task's card at scale 100,
 * onMove applies the slot update that EquipTask.execute makes on its non-animated path, and onEnd
 * does nothing.
 */
package com.ralbero.attribute;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.items.tips.BagScreen;
import com.ralbero.platform.Renderer;

/**
 * Listener for the move effect of an EquipTask.
 */
final class EquipTaskCallback implements EffectListener {
    /**
     * The parent EquipTask.
     */
    final EquipTask task;

    EquipTaskCallback(EquipTask task) {
        this.task = task;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        // This runs on every onMove call, so the update and tab rebuild repeat as often as the
        // effect reports movement.
        SlotRegistry.getInstance().updateSlot(task.item.getType(), task.slot, task.slotIndex, false, false);
        if (BagScreen.isOpen()) {
            BagScreen.getInstance().buildTabs();
        }
    }

    @Override
    public final void onDraw(Effect effect, Renderer g, int x, int y) {
        task.slot.drawCardScaled(g, x, y, false, 100);
    }
}
