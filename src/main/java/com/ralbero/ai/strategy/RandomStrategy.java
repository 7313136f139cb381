/*
 * Moves a unit with random timing. On its first onFrame it binds the unit, then either schedules a
 * resume (81%) or starts a wait (19%). Frames before resumeAt click the center. Once resumeAt or a
 * wait has passed, chooseMove rolls again. chooseMove either picks a direction (61%), only
 * reschedules (30%), or starts a wait of getClickDelay (9%).
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.control.CombatUtil;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.platform.DefaultPlatform;

import java.util.Random;

public final class RandomStrategy extends TimerStrategy {
    private static final Random RANDOM = new Random();
    private static final byte[] OFFSETS_LEFT = new byte[]{3, 4, 5};
    private static final byte[] OFFSETS_RIGHT = new byte[]{0, 1, 7};

    public RandomStrategy(long id) {
        super(id);
    }

    private void chooseMove() {
        // nextInt(100) gives 0 to 99. The value 60 or below covers 61 outcomes, 61 to 90 covers
        // 30, and 91 to 99 covers 9.
        int roll = RANDOM.nextInt(100);
        if (roll <= 60) {
            short[] myPos = GameManager.getInstance().getPlayerStats().getPlayer().getPosition();
            // A missing position on either side only reschedules, and the direction is left as it
            // was.
            if (myPos == null) {
                super.scheduleResume(System.currentTimeMillis() + getRetryDelay());
                return;
            }
            short[] theirPos = this.player.getPosition();
            if (theirPos == null) {
                super.scheduleResume(System.currentTimeMillis() + getRetryDelay());
                return;
            }
            // deltaX is negative when this unit is left of the GameManager player. OFFSETS_LEFT is
            // used in that case, OFFSETS_RIGHT otherwise. When myX is exactly half the width,
            // neither branch runs and the direction keeps its previous value.
            int myX = CombatUtil.correctByStartTime(myPos[0]);
            int theirX = CombatUtil.correctByStartTime(theirPos[0]);
            int deltaX = theirX - myX;
            super.scheduleResume(System.currentTimeMillis() + getRetryDelay());
            if (myX < DefaultPlatform.getDefault().getWidth() / 2) {
                if (deltaX < 0) {
                    this.direction = OFFSETS_LEFT[RANDOM.nextInt(OFFSETS_LEFT.length)];
                } else {
                    this.direction = OFFSETS_RIGHT[RANDOM.nextInt(OFFSETS_RIGHT.length)];
                }
            } else if (myX > DefaultPlatform.getDefault().getWidth() / 2) {
                if (deltaX < 0) {
                    this.direction = OFFSETS_LEFT[RANDOM.nextInt(OFFSETS_LEFT.length)];
                } else {
                    this.direction = OFFSETS_RIGHT[RANDOM.nextInt(OFFSETS_RIGHT.length)];
                }
            }
        } else if (roll <= 90) {
            super.scheduleResume(System.currentTimeMillis() + getRetryDelay());
        } else {
            startWaiting();
        }
    }

    private void startWaiting() {
        this.waiting = true;
        // The wait lasts getClickDelay, which becomes 200 when the inherited value is not
        // positive.
        this.waitUntil = System.currentTimeMillis() + getClickDelay();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onBlocked(byte side) {
        // When the resume time has already passed, a block triggers a new move at once. Otherwise
        // the same resumeAt is scheduled again.
        if (System.currentTimeMillis() >= this.resumeAt) {
            chooseMove();
        } else {
            super.scheduleResume(this.resumeAt);
        }
    }

    @Override
    public final void onFrame(BattleUnit unit) {
        if (this.player == null) {
            this.player = unit;
            if (RANDOM.nextInt(100) <= 80) {
                super.scheduleResume(System.currentTimeMillis() + getRetryDelay());
            } else {
                startWaiting();
            }
        }
        long now = System.currentTimeMillis();
        this.playerPos = unit.getPosition();
        if (!this.waiting) {
            // Until resumeAt, each frame only clicks the center.
            if (now <= this.resumeAt) {
                clickCenter();
            } else {
                chooseMove();
            }
        } else if (now > this.waitUntil) {
            chooseMove();
            this.waiting = false;
        }
    }

    @Override
    final void onTick() {
        chooseMove();
    }

    @Override
    final boolean canUseFallback() {
        return false;
    }

    @Override
    final void onUpdate() {
    }

    @Override
    final long getRetryDelay() {
        // A non-positive inherited retry delay is replaced with 500 ms.
        return super.getRetryDelay() <= 0 ? 500 : super.getRetryDelay();
    }

    @Override
    protected final long getTimeout() {
        return 500;
    }

    @Override
    final void onStart() {
    }

    @Override
    public final long getClickDelay() {
        return super.getClickDelay() <= 0 ? 200 : super.getClickDelay();
    }

    @Override
    final int getMaxRetries() {
        return 30;
    }

    @Override
    protected final void onInit() {
    }
}
