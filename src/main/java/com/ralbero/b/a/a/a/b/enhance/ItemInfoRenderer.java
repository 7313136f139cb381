/*
 * Paints AdvancePanel's item button: its icon and, when a selected item exists, that item's
 * quality background, its card and text lines above and below the button. Each paint also stores
 * the button's center in the panel's dialogX and dialogY.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class ItemInfoRenderer implements ButtonPainter {
    final AdvancePanel owner;
    private final Texture icon;

    ItemInfoRenderer(AdvancePanel panel, Texture icon) {
        owner = panel;
        this.icon = icon;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object item, ActionButton actionButton) {
        renderer.drawImage(icon, x, y);
        owner.dialogX = width / 2 + x;
        owner.dialogY = height / 2 + y;
        if(owner.selectedItem != null) {
            Texture bg = GameDisplayUtils.getItemBackground(owner.selectedItem.getConfig().getQuality());
            // Background and card are each centered by halving the difference between the button
            // size and their own size.
            renderer.drawImage(bg, (width - bg.getWidth()) / 2 + x, (height - bg.getHeight()) / 2 + y);
            owner.selectedItem.getConfig().drawCardScaled(renderer, x + (width - owner.selectedItem.getConfig().getIconWidth()) / 2, y + (height - owner.selectedItem.getConfig().getIconHeight()) / 2, false, 100);
            // The clip opens to the whole screen because the name starts 15 px above the button
            // and the upgrade line sits at its bottom edge; restore puts the button's clip back.
            renderer.save();
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize22);
            // The name text joins the item name, a dot and the quality name.
            Cursor nameText = ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(owner.selectedItem.getConfig().getName())).append(".").append(GameDisplayUtils.getQualityName(owner.selectedItem.getConfig().getQuality())).toString());
            int color = GameDisplayUtils.getStatColor(owner.selectedItem.getConfig().getQuality());
            // The name and level share one color, taken from the item's quality.
            renderer.drawText(nameText, color, 0, FrameRenderer.centerTextX(renderer, nameText, x, width), y - 15, Alignment.LEFT);
            Cursor levelText = ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(owner.selectedItem.getConfig().getLevel())).append("\u7ea7").toString());
            // The level line sits one line height below the name line.
            renderer.drawText(levelText, color, 0, FrameRenderer.centerTextX(renderer, levelText, x, width), renderer.getFont().getLineHeight() + (y - 15), Alignment.LEFT);
            // This line appears only when UpgradeState's level is above the item's level. With
            // state level 40 and item level 30 it shows 40 followed by a fixed suffix; with equal
            // levels nothing is added.
            if(UpgradeState.getInstance().getLevel() > owner.selectedItem.getConfig().getLevel()) {
                Cursor upgradeText = ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(UpgradeState.getInstance().getLevel())).append("\u7ea7\u540e\u53ef\u8fdb\u9636").toString());
                renderer.drawText(upgradeText, 16711680, 0, FrameRenderer.centerTextX(renderer, upgradeText, x, width), y + height, Alignment.LEFT);
            }
            renderer.setFont(font);
            renderer.restore();
        }
    }
}
