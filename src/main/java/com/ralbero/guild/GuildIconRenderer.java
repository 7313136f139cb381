/*
 * Paints the join button as the screen's notice background with the button text right-aligned over
 * it. It reads the texture from the GuildScreen it was built with.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * 绘制加入按钮：背景图与右对齐的文字。
 */
final class GuildIconRenderer implements ButtonPainter {
    private final GuildScreen screen;

    /**
     * 构造按钮渲染器。
     * 
     * @param o1
     *            所属的公会窗口
     */
    GuildIconRenderer(final GuildScreen o1) {
        super();
        this.screen = o1;
    }

    @Override
    public final void paintButton(final Renderer g, final Cursor text, final int cX,
            final int cY, final int contentWidth, final int contentHeight, final boolean highlight,
            final Object context, final ActionButton button) {
        // noticeBackground is loaded in GuildScreen.onInit and set to null in cancel, so painting
        // needs the screen to be initialized and not yet cancelled.
        g.drawImage(screen.noticeBackground, cX, cY);
        g.setFont(GameResources.fontSize24);
        // The text region starts 10 pixels in and 60 down from the content origin and is 10
        // narrower, so right alignment ends at the content's right edge.
        final Rect r = Rect.obtainAt(cX + 10, cY + 60, contentWidth - 10, contentHeight);
        g.drawTextInRegion(16777215, text, r, Alignment.RIGHT);
    }
}
