/*
 * Finish callback for ChallengeData's real-money flight. While the icon flies it draws the icon at
 * the given scale, and when the flight ends it adds its amount to the shared cost field.
 */
package com.ralbero.activity.challenge;

import com.ralbero.game.client.view.scene.loading.HitArea;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class CoinAnimationCallback implements HitArea {
    final ChallengeData data;
    private final Texture icon;
    private final int amount;

    CoinAnimationCallback(final ChallengeData data, final Texture icon, final int amount) {
        this.data = data;
        this.icon = icon;
        this.amount = amount;
    }

    @Override
    public final void onFinish() {
        this.data.cost += this.amount;
    }

    // draws the icon scaled to the given percentage, centred on (x, y)
    @Override
    public final boolean handleDraw(final Renderer renderer, final int x, final int y, final int scale) {
        // For example, a 64 px icon at scale 50 is drawn 32 by 32 from (x-16, y-16), using the
        // full source image.
        final int scaledWidth = this.icon.getWidth() * scale / 100;
        final int scaledHeight = this.icon.getHeight() * scale / 100;
        renderer.drawImageScaled(this.icon, x - scaledWidth / 2, y - scaledHeight / 2, scaledWidth, scaledHeight, 0, 0, this.icon.getWidth(), this.icon.getHeight());
        return true;
    }
}
