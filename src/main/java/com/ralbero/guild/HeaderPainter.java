/*
 * Paints GuildBuildingScreen's header as two labels on one line, in the 30-size font and one
 * colour. Every other parameter, including the texture, alignment and numeric values, is ignored.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * 标题栏绘制器。并排绘制两段标题文字。
 */
final class HeaderPainter implements TextFieldPainter {

    final GuildBuildingScreen owner;

    HeaderPainter(GuildBuildingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture texture, Cursor guildName, int guildLevelTag, Cursor levelLabel, int levelValue, Cursor rankTag, int rankValue, int x, int y, int w, int h, Alignment a, boolean flag) {
        renderer.setFont(GameResources.fontSize30);
        int tx = x + 12;
        int ty = y + 25;
        // 第二段文字紧跟在第一段之后，间隔35像素
        renderer.drawText(15360512, guildName, tx, ty);
        // The second label starts 35 px after the first. With a 120-wide first label it starts at
        // x + 12 + 155 = x + 167.
        renderer.drawText(15360512, levelLabel, tx + (renderer.getFont().measureText(guildName.toString()) + 35), ty);
    }
}
