/*
 * Keeps the unit at a distance from the target where one of its actions can reach. onStart sorts
 * actionIds by reach, shortest first, and keeps the reaches in the parallel distances array.
 * pickIndex chooses at random among the actions that are in reach and off cooldown; if none
 * qualify, it takes the longest-reaching one. retryAction clicks 500 to one side of the target.
 * movingRight chooses that side: a block flips it, and a click or a stall resets it from the
 * relative positions.
 */
package com.ralbero.ai.strategy;

import com.ralbero.game.GameRegistry;

import java.util.Vector;

public final class PositionStrategy extends TimerStrategy {
    protected int[] distances;
    private int lastX;
    private boolean movingRight;

    public PositionStrategy(long id) {
        super(id);
    }

    @Override
    public final void onBlocked(byte side) {
        // Being blocked on the left or right (3, 4) switches the side the player moves toward.
        if (side >= 3) {
            this.movingRight = !this.movingRight;
        }
    }

    @Override
    final void clickSlot(byte direction, int count) {
        performClick(count, direction, false);
        this.fallbackMode = false;
    }

    @Override
    final void performClick(int range, byte count, boolean second) {
        super.performClick(range, count, second);
        // After a click, the next retry goes to the side of the target the player is already on. A
        // player right of the target keeps moving right, so retryAction clicks target x + 500.
        this.movingRight = this.playerPos[0] > this.targetPos[0];
        // The next action waits for getEscapeDelay after each click.
        this.resumeAt = System.currentTimeMillis() + getEscapeDelay();
    }

    @Override
    final float getDelayScale() {
        return 0.8f;
    }

    // Sorts the actions by range, shortest first
    @Override
    final void onStart() {
        int i;
        this.distances = new int[this.actionIds.length];
        for (i = 0; i < this.distances.length; i++) {
            this.distances[i] = GameRegistry.getInstance().getFacade().getAttackArea(this.actionIds[i])[2];
        }
        for (i = 0; i < this.distances.length; i++) {
            // Each inner swap exchanges both arrays together, so distances[i] stays the reach of
            // actionIds[i]. pickIndex depends on this pairing.
            for (int j = i; j < this.distances.length; j++) {
                if (this.distances[i] > this.distances[j]) {
                    int tmp = this.distances[i];
                    this.distances[i] = this.distances[j];
                    this.distances[j] = tmp;
                    tmp = this.actionIds[i];
                    this.actionIds[i] = this.actionIds[j];
                    this.actionIds[j] = tmp;
                }
            }
        }
    }

    @Override
    protected final int pickIndex() {
        int dist = Math.abs(this.playerPos[0] - this.targetPos[0]);
        // The default is the last, longest-reaching action, returned when no candidate qualifies.
        // Example: at a distance of 120 with reaches {50, 100, 200}, only index 2 can be a
        // candidate, and it is picked only if it is off cooldown.
        int idx = this.actionIds.length - 1;
        Vector arrayList = new Vector();
        for (int i = 0; i < this.actionIds.length; i++) {
            if (dist <= this.distances[i] && System.currentTimeMillis() > this.cooldownUntil[i]) {
                arrayList.add(Integer.valueOf(i));
            }
        }
        if (arrayList.size() > 0) {
            idx = ((Integer) arrayList.get(super.randomInt(arrayList.size()))).intValue();
        }
        return idx;
    }

    @Override
    final void onIdle() {
        boolean z = false;
        // Moving less than 10 since the last retry counts as stuck. In that case the side is
        // recomputed from the positions instead of being kept.
        if (Math.abs(this.playerPos[0] - this.lastX) < 10) {
            if (this.playerPos[0] > this.targetPos[0]) {
                z = true;
            }
            this.movingRight = z;
        }
    }

    @Override
    final void retryAction() {
        if (this.targetBounds == null) {
            loadBounds();
        }
        // The horizontal offset is fixed at 500 in the bounds array before both candidate points
        // are computed.
        this.targetBounds[2] = 500;
        int right = this.targetPos[0] + this.targetBounds[2];
        int x = this.targetPos[0] - this.targetBounds[2];
        if (this.movingRight) {
            x = right;
        }
        clickAt((short) x, this.targetPos[1]);
        // lastX is remembered so that onIdle can tell whether the player moved since this retry.
        this.lastX = x;
    }
}
