/*
 * Reacts to a lock check box change in TrainPanel. It records the new state on the row, recounts
 * the locked rows into owner.trainCount, enables or disables the two pay buttons and rewrites the
 * cost text. It writes TrainPanel's shared fields directly, so rebuildContent must already have
 * created the rows and the buttons.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Cursor;
import com.ralbero.ui.CheckListener;

final class LockToggle implements CheckListener {
    final TrainPanel owner;
    private final byte slotIndex;

    LockToggle(TrainPanel owner, byte slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        owner.slotRows[slotIndex].setSelected(checked);
        // The count is rebuilt from zero on every change rather than adjusted by one, so it always
        // matches the current row flags.
        owner.trainCount = 0;
        TrainStats stats = ArtManager.getInstance().getPool();
        int validSlotCount = 0;

        for (int i = 0; i < owner.slotRows.length; i++) {
            // Rows of kind -1 or 0 are skipped. They are not counted as valid and do not add to
            // trainCount, even when selected.
            if (owner.slotRows[i].getInfo().getKind() == -1 || owner.slotRows[i].getInfo().getKind() == 0) {
                continue;
            }

            ++validSlotCount;
            if (owner.slotRows[i].isSelected()) {
                ++owner.trainCount;
            }
        }

        // When every counted row is locked, both pay buttons are disabled; otherwise they are
        // enabled. With no counted rows, 0 equals 0, so both are disabled.
        if (validSlotCount == owner.trainCount) {
            owner.treasureTrainButton.setDisabled(true);
            owner.ingotTrainButton.setDisabled(true);
        } else {
            owner.treasureTrainButton.setDisabled(false);
            owner.ingotTrainButton.setDisabled(false);
        }

        Cursor currentCost = owner.costText;
        // Same formula as in TrainPanel.rebuildContent; keep the two in step.
        int treasureCost = stats.getBaseTreasureCost() +
                stats.getTreasurePerTrain() * owner.trainCount;
        // Example: with base 10, per-train 5 and two locked rows, the treasure cost is 10+5*2=20.
        // The ingot cost uses its own base and step in the same way.
        int ingotCost = stats.getBaseIngotCost() +
                stats.getIngotPerTrain() * owner.trainCount;
        currentCost.setText("\u672c\u6b21\u6d17\u7ec3\u6d88\u8017<c=0xB05208>" + treasureCost
                + "</c>\u4e2a\u827a\u5b9d\u6216\u8005<c=0xB05208>" + ingotCost + "</c>\u4e2a\u5143\u5b9d");
    }
}
