/*
 * Painter for one money menu button. It draws the named button image, highlighted while pressed,
 * and adds a centred level caption while the player's level is below requiredLevel. It has no
 * selection animation.
 */
package com.ralbero.ui.equipupgrade;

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

final class MoneyButtonRenderer implements ButtonPainter {

    final MoneyMenuPanel owner;
    private final String buttonName;
    private final int requiredLevel;

    MoneyButtonRenderer(MoneyMenuPanel owner, String name, int level) {
        this.owner = owner;
        this.buttonName = name;
        this.requiredLevel = level;
        return;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean highlighted, Object data, ActionButton button) {
        // Path comes from the name, e.g. button_duobao gives /images/ui/buttons/button_duobao.png,
        // fetched from the resource cache on every paint.
        Texture image = ResourceCache.getInstance().loadImage(new StringBuilder().append("/images/ui/buttons/").append(this.buttonName).append(".png").toString());
        if (!highlighted) {
            renderer.drawImage(image, x, y);
        } else {
            // Highlight is set only for this draw and reset so the cached texture stays
            // unhighlighted elsewhere.
            image.setHighlight(true);
            renderer.drawImage(image, x, y);
            image.setHighlight(false);
        }
        // Same level test that disabled the button in drawMoneyButton.
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.requiredLevel) {
            Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // Caption is the required level plus a fixed suffix, centred in the button bounds.
            Cursor lockText = ResourceCache.getInstance().loadPage(new StringBuilder().append(this.requiredLevel).append("级开放").toString());
            renderer.drawText(lockText, 16711680, 0, FrameRenderer.centerTextX(renderer, lockText, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
            renderer.setFont(savedFont);
        }
        return;
    }
}
