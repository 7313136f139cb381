/*
 * Paints the 会长 row. It first copies the guild's current leader name into the field when the name
 * differs from what is shown, then draws the caption and the name on one line.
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
 * 绘制“会长”一行。
 */
final class LeaderRenderer implements TextFieldPainter {
    private final TongPage guildInfo;

    private final TextField nameLabel;

    /**
     * 构造渲染器。
     * 
     * @param o2
     *            所属的公会窗口
     * @param guildInfo2
     *            公会基本信息
     * @param nameLabel2
     *            显示会长的文本框
     */
    LeaderRenderer(final GuildScreen o2, final TongPage guildInfo2, final TextField nameLabel2) {
        super();
        this.guildInfo = guildInfo2;
        this.nameLabel = nameLabel2;
    }

    @Override
    public final void paintTextField(final Renderer g, final Texture p,
            final Cursor title, final int titleWidth, final Cursor message,
            final int messageWidth, final Cursor extraMessage, final int emw,
            final int cX0, final int cY0, final int contentWidth, final int contentHeight,
            final Alignment alignment, final boolean countDown) {
        // 更新
        if (!message.toString().equals(this.guildInfo.getLeaderName())) {
            // Only a mismatch triggers the rewrite, so a steady name costs one string comparison
            // per paint.
            nameLabel.setTextSilently(this.guildInfo.getLeaderName());
        }

        g.setFont(GameResources.fontSize24);
        g.drawText(16776960, title, cX0, cY0 + 10);
        // The x after the caption is measured with fontSize24 before the switch to fontSize22, the
        // font the caption was drawn in; the variable named dy holds that x.
        final int dy = cX0 + g.getFont().stringWidth(title.toString());
        g.setFont(GameResources.fontSize22);
        // The name is drawn 2 pixels lower than the caption, at cY0 + 12.
        g.drawText(16777215, message, dy, cY0 + 10 + 2);
    }
}
