/*
 * Drives the icon flight started by UpgradeDialog.cancel. Each move step calls
 * TrackManager.updateConfig with the dialog's item. Each draw step paints the item's quality
 * background and icon centered on the effect's current point. The end callback does nothing.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class UpgradeIconListener implements EffectListener {
    final UpgradeDialog owner;

    UpgradeIconListener(UpgradeDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        // Runs on every move callback, not once.
        TrackManager.getInstance().updateConfig(owner.item);
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        Texture bg = GameDisplayUtils.getItemBackground(owner.item.getQuality());
        Texture iconTex = ImageCache.getInstance().getImage("/images/ui/icons/items", owner.iconId, 888888);
        renderer.drawImage(bg, x - bg.getWidth() / 2, y - bg.getHeight() / 2);
        renderer.drawImage(iconTex, x - iconTex.getWidth() / 2, y - iconTex.getHeight() / 2);
    }
}
