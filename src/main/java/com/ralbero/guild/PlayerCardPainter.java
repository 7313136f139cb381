/*
 * Paints a player card. The border is stretched over the cell and the class icon is centred 10 px
 * below the top. Under it the tag label and the name label are centred, both in the 24-size font.
 * The clip is saved before drawing and restored at the end, so the caller's clip is unchanged.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

/**
 * 玩家信息卡片绘制器。绘制边框背景、图标、称号和名称。
 */
final class PlayerCardPainter implements ItemPainter {

    final BattleWindow owner;
    private final PlayerInfo info;

    PlayerCardPainter(BattleWindow owner, PlayerInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container container) {
        renderer.saveClip();
        // The clip runs 500 px below the cell, so drawing may extend past its bottom edge.
        renderer.setClip(x, y, w, h + 500);
        renderer.drawScaledImage(owner.border, x, y, w, h, 0, 0, owner.border.getWidth(), owner.border.getHeight());
        int curY = y + 10;
        renderer.drawImage(info.getIcon(), (w - info.getIcon().getWidth()) / 2 + x, curY);
        // A 20 px gap separates the icon and the tag line.
        curY += info.getIcon().getHeight() + 20;
        Font oldFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        renderer.drawText(3181353, info.getTitleLabel(), FrameRenderer.centerTextX(renderer, info.getTitleLabel(), x, w), curY);
        // The name line follows one line height plus 5 px below the tag line.
        curY += renderer.getFont().getLineHeight() + 5;
        renderer.drawText(65484, info.getNameLabel(), FrameRenderer.centerTextX(renderer, info.getNameLabel(), x, w), curY);
        // The caller's font is restored before the clip.
        renderer.setFont(oldFont);
        renderer.restoreClip();
    }
}
