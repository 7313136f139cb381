/*
 * Drives a fixed eight-step action sequence. pickRandomAction returns the PATTERN entry at index,
 * and each performClick moves index on by one, wrapping back to 0 after the last entry.
 */
package com.ralbero.ai.strategy;

public final class CyclicStrategy extends WeightedStrategy {
    static final int[] PATTERN = new int[]{0, 4, 0, 5, 0, 6, 0, 7};
    int index = 0;

    @Override
    final void performClick(int range, byte count, boolean second) {
        super.performClick(range, count, second);
        this.index++;
        if (this.index >= PATTERN.length) {
            this.index = 0;
        }
    }

    @Override
    protected final int pickRandomAction() {
        // Even positions hold action 0. Reaching one also sets level 1 and turns levelMode on
        // before the entry is returned.
        if (this.index % 2 == 0) {
            this.level = 1;
            this.levelMode = true;
        }
        return PATTERN[this.index];
    }

    @Override
    final int pickFallbackAction() {
        return pickRandomAction();
    }
}
