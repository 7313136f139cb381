/*
 * Delays most ticks and acts on the rest. While errorCount is below 8, onUpdate does nothing; from
 * 8 on, each update runs onTick. onTick acts at once only when nextRandom is 3000 or less.
 */
package com.ralbero.ai.strategy;

public final class LongDelayStrategy extends TimerStrategy {
    public LongDelayStrategy(long id) {
        super(id);
    }

    @Override
    final void onTick() {
        // When nextRandom is above 3000, the action is put off until now plus getWaitTime;
        // otherwise the picked action runs at once.
        if (super.nextRandom() > 3000) {
            super.scheduleResume(System.currentTimeMillis() + super.getWaitTime());
        } else {
            performPickedAction();
        }
    }

    @Override
    final boolean canUseFallback() {
        return true;
    }

    @Override
    final void onUpdate() {
        if (this.errorCount >= 8) {
            onTick();
        }
    }

    @Override
    final float getDelayScale() {
        // Maps the random value linearly onto a scale starting at 0.5. For example, a nextRandom
        // of 5000 gives 5000 * 0.3 / 10000 + 0.5 = 0.65.
        return (((float) super.nextRandom()) * 0.3f) / 10000.0f + 0.5f;
    }

    @Override
    final long getRetryDelay() {
        return super.getRetryDelay();
    }

    @Override
    protected final long getTimeout() {
        return 800;
    }
}
