/*
 * Painter for one square feature button of the enhance menu. It draws the numbered button image,
 * highlighted while pressed. When the button text matches the panel's selectedName it adds a
 * looping animation. While the player is below the required level it overlays a level caption. The
 * animation object lives on the owning EnhanceMenuPanel and is created on first need, so every
 * button of that panel shares it.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class EnhanceButtonRenderer implements ButtonPainter {

    final EnhanceMenuPanel owner;
    private final int buttonIndex;
    private final int requiredLevel;

    EnhanceButtonRenderer(EnhanceMenuPanel owner, int idx, int level) {
        this.owner = owner;
        this.buttonIndex = idx;
        this.requiredLevel = level;
        return;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean highlighted, Object data, ActionButton button) {
        // Path is built from the index, e.g. 1116 gives /images/ui/buttons/mn1116.png; it is
        // fetched through the resource cache on every paint.
        Texture image = ResourceCache.getInstance().loadImage(new StringBuilder().append("/images/ui/buttons/mn").append(this.buttonIndex).append(".png").toString());
        if (!highlighted) {
            renderer.drawImage(image, x, y);
        } else {
            // Highlight is switched on just for this draw and reset so the cached texture is not
            // left highlighted for other painters.
            image.setHighlight(true);
            renderer.drawImage(image, x, y);
            image.setHighlight(false);
        }
        // The selected entry gets a looping highlight animation.
        if (label.toString().equalsIgnoreCase(this.owner.selectedName)) {
            if (this.owner.selectionAnimation == null) {
                this.owner.selectionAnimation = new LoopAnimation("/ani/ui/12011.ani");
            }
            // Centred on the image with small offsets, e.g. a 105x105 image at (30,100) animates
            // at (30+52+8, 103+52+3) = (90,158).
            this.owner.selectionAnimation.draw((x + image.getWidth() / 2 + 8), ((y + 3) + image.getHeight() / 2 + 3));
        }
        // Same level test that disabled the button in drawEnhanceButton, so a level-locked button
        // also shows the caption.
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.requiredLevel) {
            Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // Caption is the required level followed by a fixed suffix, e.g. 30 gives "30级开放",
            // centred in the button bounds.
            Cursor lockText = ResourceCache.getInstance().loadPage(new StringBuilder().append(this.requiredLevel).append("级开放").toString());
            renderer.drawText(lockText, 16711680, 0, FrameRenderer.centerTextX(renderer, lockText, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
            // Restores the caller's font so later painting is unaffected.
            renderer.setFont(savedFont);
        }
        return;
    }
}
