/*
 * Finish callback for the game-money flight. onFinish adds its amount to the shared bonus field,
 * which resetBonus zeroes, while handleDraw draws nothing and returns false, unlike the coin
 * callback, which returns true.
 */
package com.ralbero.activity.challenge;

import com.ralbero.game.client.view.scene.loading.HitArea;
import com.ralbero.platform.Renderer;

final class ScoreAddCallback implements HitArea {
    final ChallengeData data;
    private final int amount;

    ScoreAddCallback(final ChallengeData data, final int amount) {
        this.data = data;
        this.amount = amount;
    }

    @Override
    public final void onFinish() {
        this.data.bonus += this.amount;
    }

    @Override
    public final boolean handleDraw(final Renderer renderer, final int x, final int y, final int scale) {
        return false;
    }
}
