/*
 * Paints the challenge countdown text centred on a button and ignores the cursor passed in.
 * Between saveState and restoreState it widens the clip to the whole screen, so the button bounds
 * do not cut the text and the old clip comes back afterwards. Each getCountdownLabel call also
 * refreshes the text and may rebuild the stage card at zero.
 */
package com.ralbero.activity.challenge;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

final class OverlayPainter implements ButtonPainter {
    final ExplorePanel panel;
    private final ChallengeData challenge;

    OverlayPainter(final ExplorePanel panel, final ChallengeData challenge) {
        this.panel = panel;
        this.challenge = challenge;
    }

    @Override
    public final void paintButton(final Renderer renderer, final Cursor cursor, final int x, final int y, final int width, final int height, final boolean selected, final Object data, final ActionButton actionButton) {
        renderer.saveState();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        renderer.drawText(16711680, this.challenge.getCountdownLabel(), FrameRenderer.centerTextX(renderer, this.challenge.getCountdownLabel(), x, width), FrameRenderer.centerTextY(renderer, y, height));
        renderer.restoreState();
    }
}
