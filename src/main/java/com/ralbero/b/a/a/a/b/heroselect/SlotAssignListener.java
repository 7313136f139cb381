/*
 * Toggles hero ids in the owning HeroSelectDialog's heroIds array when a hero button is pressed,
 * where 0 marks an empty slot. The dialog's mode picks the rule: modes 1, 3 and 4 use slot 0
 * alone, mode 2 fills free slots in order, and mode 5 puts the hero in a slot chosen from the
 * dialog's param.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotAssignListener implements ActionButtonHandler {
    final HeroSelectDialog owner;

    SlotAssignListener(final HeroSelectDialog heroSelectDialog) {
        this.owner = heroSelectDialog;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        // The button's user data is the hero id, unboxed to long so it can be compared with the
        // slot values.
        final long longValue = (long)actionButton.getUserData();
        // A mode other than 1 to 5 matches no case and leaves heroIds unchanged.
        switch (this.owner.mode) {
            // Single-slot modes: pressing the held hero clears slot 0, and any other hero replaces
            // it. With slot 0 holding 42, pressing 42 makes it 0 and pressing 7 makes it 7.
            case 4:
            case 3:
            case 1: {
                if (this.owner.heroIds[0] == longValue) {
                    this.owner.heroIds[0] = 0L;
                    break;
                }
                this.owner.heroIds[0] = longValue;
                break;
            }
            case 2: {
                // clicking a selected hero deselects it, otherwise it fills the first free slot
                for (int i = 0; i < this.owner.heroIds.length; ++i) {
                    if (this.owner.heroIds[i] == longValue) {
                        this.owner.heroIds[i] = 0L;
                        return;
                    }
                }
                for (int i = 0; i < this.owner.heroIds.length; ++i) {
                    if (this.owner.heroIds[i] == 0L) {
                        this.owner.heroIds[i] = longValue;
                        return;
                    }
                }
                new FloatingText("副神将已满", 16711680, 0).start();
                break;
            }
            // A hero already placed is cleared first. Otherwise the slot index comes from
            // RetinueManager.getTypeIndex on the low byte of param, and whatever that slot held is
            // overwritten.
            case 5: {
                for (int i = 0; i < this.owner.heroIds.length; ++i) {
                    if (this.owner.heroIds[i] == longValue) {
                        this.owner.heroIds[i] = 0L;
                        return;
                    }
                }
                final byte byteValue = (byte)this.owner.param;
                RetinueManager.getInstance();
                final byte rankIndex = RetinueManager.getTypeIndex(byteValue);
                this.owner.heroIds[rankIndex] = longValue;
                break;
            }
        }
    }
}
