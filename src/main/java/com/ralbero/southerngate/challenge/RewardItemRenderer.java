/*
 * Paints one reward button: the container background, the item icon centred in it, and a "label
 * xcount" line anchored to the bottom-right corner. The line is coloured by the item's tier when
 * the tier is above zero.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

/**
 * 奖励物品绘制器。
 * 绘制单个奖励物品的图标、名称和数量。
 *
 */
final class RewardItemRenderer implements ButtonPainter {
    final RewardDialog outer;
    private final int index;

    RewardItemRenderer(RewardDialog outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor text, int x, int y, int bw, int bh, boolean isFocused, Object userData, ActionButton button) {
        RewardItem item;
        renderer.drawTexture(outer.containerBg, x, y);
        // An index past the end of the current item list paints only the background.
        if (this.index <= outer.rewards.getItems().size() - 1) {
            item = (RewardItem) outer.rewards.getItems().elementAt(this.index);
            renderer.drawTexture(item.getIcon(), x + (bw - item.getIcon().getWidth()) / 2, y + (bh - item.getIcon().getHeight()) / 2);
            Cursor info = ResourceCache.getInstance().loadPage(String.valueOf(item.getLabel()) + " x" + item.getCount());
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize20);
            // The clip is pushed and widened to the whole screen so the count text may overrun the
            // button; popClip restores it before the font is reset.
            renderer.pushClip();
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            int countColor = 0xFFFFFF;
            if (item.getTier() > (byte) 0) {
                countColor = GameDisplayUtils.getStatColor(item.getTier());
            }
            // Right alignment is done by hand: the text starts its measured width left of the
            // right edge, and one line height above the bottom edge.
            renderer.drawText(info, countColor, 0, x + bw - renderer.getFont().measureText(info.toString()), y + bh - renderer.getFont().getLineHeight(), Alignment.LEFT);
            renderer.popClip();
            renderer.setFont(oldFont);
        }
    }
}
