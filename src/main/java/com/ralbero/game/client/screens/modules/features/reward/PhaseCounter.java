/*
 * Holds one shared set of start, limit, index and step values. init sets start and limit and
 * resets index to 0 and step to 1. reset zeroes start and limit as well.
 */
package com.ralbero.game.client.screens.modules.features.reward;

public final class PhaseCounter {
    /**
     * Built eagerly, so getInstance never returns null.
     */
    private static PhaseCounter instance = new PhaseCounter();
    private int start;
    private int index;
    private int limit;
    private int step = 1;

    private PhaseCounter() {
    }

    public static PhaseCounter getInstance() {
        return instance;
    }

    public final void init(int start, int limit) {
        this.start = start;
        this.limit = limit;
        this.step = 1;
        this.index = 0;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getStep() {
        return this.step;
    }

    public final void reset() {
        this.start = 0;
        this.limit = 0;
        this.step = 1;
        this.index = 0;
    }
}
