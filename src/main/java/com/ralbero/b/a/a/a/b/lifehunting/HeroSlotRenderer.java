/*
 * Paints a hero selection button. The selected hero gets the focus background and white text;
 * every other hero gets the plain background and grey text. The unit name is drawn centered near
 * the top and a level line centered at the bottom, both in the size-20 font.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class HeroSlotRenderer implements ButtonPainter {

    final LifeHuntingPanel panel;

    HeroSlotRenderer(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int offsetx, int offsety, int width,
                                  int height, boolean hot, Object data, ActionButton button) {
        SlotTable hunt = (SlotTable) data;
        // Grey is the default; it is switched to white below only when this unit's id equals the
        // panel's selectedHeroId.
        int fontColor = 0xC7C3C3;
        if (this.panel.selectedHeroId == hunt.getUnit().getUnitId()) {
            renderer.drawImage(this.panel.petButtonFocusBgImage, offsetx, offsety);// 贴的当前被选中的战宠的背景
            fontColor = 0xFFFFFF;
        } else {
            renderer.drawImage(this.panel.petButtonBgImage, offsetx, offsety);// 贴的当前未被选中的战宠的背景
        }

        renderer.setFont(GameResources.fontSize20);
        // Horizontal centering uses offsetx + (width - textWidth) / 2, so a 120-wide button with
        // 60-wide text starts the text at offsetx + 30.
        renderer.drawText(fontColor, label,
                offsetx + (width - renderer.getFont().stringWidth(label.getText())) / 2,
                offsety + renderer.getFont().getLineHeight() / 3 + 5);

        // The label parameter is reused for the level text. The level is cast to int before
        // concatenation, so it prints as a whole number.
        label = ResourceCache.getInstance().loadPage("LV:" + (int) hunt.getUnit().getLevel());

        // The level line sits one line height above the button's bottom edge.
        renderer.drawText(fontColor, label,
                offsetx + (width - renderer.getFont().stringWidth(label.getText())) / 2,
                offsety + height - renderer.getFont().getLineHeight());

    }
}
