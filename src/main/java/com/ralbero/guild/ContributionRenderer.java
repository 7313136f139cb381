/*
 * Paints the 我的贡献 row of the guild screen. On each paint it pulls the current contribution from
 * TongPage into the text field, so the shown value follows the data.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

/**
 * 绘制“我的贡献”一行。
 */
final class ContributionRenderer implements TextFieldPainter {
    private final TongPage arg;

    private final TextField contributionField;

    /**
     * 构造渲染器。
     * 
     * @param o2
     *            所属的公会窗口
     * @param arg2
     *            公会信息
     * @param contributionField2
     *            显示贡献的文本框
     */
    ContributionRenderer(final GuildScreen o2, final TongPage arg2,
            final TextField contributionField2) {
        super();
        this.arg = arg2;
        this.contributionField = contributionField2;
    }

    @Override
    public final void paintTextField(final Renderer g, final Texture p,
            final Cursor title, final int titleWidth, final Cursor message,
            final int messageWidth, final Cursor extraMessage, final int emw,
            final int cX0, final int cY0, final int contentWidth, final int contentHeight,
            final Alignment alignment, final boolean countDown) {

        // 判断贡献值是否变化
        if (!message.toString().equals(this.arg.getMyContribution() + "")) {
            // The contribution is compared as a string, e.g. 350 becomes "350"; the field is
            // rewritten only on a mismatch, so a steady value costs one comparison per paint.
            contributionField.setTextSilently(this.arg.getMyContribution() + "");
        }

        g.setFont(GameResources.fontSize24);
        g.drawText(16776960, title, cX0, cY0 + 10);
        // The title width is measured while fontSize24 is still set, the font the title was drawn
        // in, so the value starts right after the title; the variable named dy holds that x
        // position.
        final int dy = cX0 + g.getFont().stringWidth(title.toString());
        g.setFont(GameResources.fontSize22);
        // The value is drawn with the smaller font 2 pixels lower than the title, at cY0 + 12.
        g.drawText(16777215, message, dy, cY0 + 10 + 2);
    }

}
