/*
 * Fades in the reward dialog's return button by wrapping the shared PrimaryButtonSkin. Each paint
 * raises alpha by 0.05, starting from 0.1, until it reaches 0.9. After that the button draws
 * without an alpha change.
 */
package com.ralbero.battle.pass;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class FadingPainter implements ButtonPainter {
    private float alpha;
    final BattleRewardDialog owner;

    FadingPainter(BattleRewardDialog this$0) {
        this.owner = this$0;
        this.alpha = 0.1f;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int tx, int ty, int tw, int th, boolean focused, Object style, ActionButton button) {
        // Starting at 0.1, roughly sixteen paints pass before alpha reaches 0.9.
        boolean fading = this.alpha < 0.9f;
        if (fading) {
            this.alpha += 0.05f;
            renderer.setAlpha(this.alpha);
        }
        this.owner.effects.paintButton(renderer, label, tx, ty, tw, th, focused, style, button);
        if (fading) {
            // Resets only when alpha was set, so later drawing is not left dimmed.
            renderer.resetAlpha();
        }
    }
}
