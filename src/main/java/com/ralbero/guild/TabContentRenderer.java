package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints one entry: a background chosen by flags[index + 1], then two centered text lines in
 * GameResources.fontSize26. Level 0 shows base info, and other levels show the GuildAttribute held
 * in userData.
 */
final class TabContentRenderer implements ButtonPainter {
    final GuildBuildingScreen screen;
    private final ActionButton tooltip;
    private final int level;
    private final int index;
    private final boolean[] flags;
    
    @Override
    public final void paintButton(final Renderer g, final Cursor cursor, final int x, final int y, final int width, final int height, final boolean highlighted, final Object userData, final ActionButton actionButton) {
        // Entry index reads flags[index + 1], the slot TabClickHandler sets for that index.
        if (this.flags[this.index + 1]) {
            // Either texture is placed by attributeBg's width. With width 200 and 120 for it, it
            // lands at x + 40, 20 below y.
            g.drawImage(this.screen.checkBg, (width - this.screen.attributeBg.getWidth()) / 2 + x + 0, y + 20 + 0);
        }
        else {
            g.drawImage(this.screen.attributeBg, (width - this.screen.attributeBg.getWidth()) / 2 + x + 0, y + 20 + 0);
        }
        // The incoming font is captured here and passed back at the end, so later painting keeps
        // it.
        final Font previousFont = g.getFont();
        g.setFont(GameResources.fontSize26);
        if (this.level == 0) {
            final GuildBaseInfo baseInfo = GuildData.getInstance().getBaseInfo();
            if (this.index == 0) {
                // Rows sit two and one line heights above y + height. A width of 160 and a label
                // measuring 60 give x + 50.
                g.drawOutlinedText(baseInfo.getBuildScaleLabel(), 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(baseInfo.getBuildScaleLabel()).toString())) / 2, y + height - g.getFont().getLineHeight() * 2, Alignment.LEFT);
                g.drawOutlinedText(baseInfo.getLevelLabel(), 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(baseInfo.getLevelLabel()).toString())) / 2, y + height - g.getFont().getLineHeight(), Alignment.LEFT);
            }
            else {
                g.drawOutlinedText(baseInfo.getCapacityLabel(), 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(baseInfo.getCapacityLabel()).toString())) / 2, y + height - g.getFont().getLineHeight() * 2, Alignment.LEFT);
                g.drawOutlinedText(baseInfo.getMemberCountLabel(), 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(baseInfo.getMemberCountLabel()).toString())) / 2, y + height - g.getFont().getLineHeight(), Alignment.LEFT);
            }
        }
        else {
            final GuildBuilding byType = GuildData.getInstance().findByType((byte)this.level);
            final GuildAttribute record = (GuildAttribute)userData;
            // keep the "current/max" label in sync with the record
            if (!cursor.toString().equals(String.valueOf(record.getLevel()) + "/" + byType.getAttributeLevelCap())) {
                // The label has the form "index/attributeLevelCap", e.g. record index 3 and getAttributeLevelCap() 10 give
                // "3/10". setText runs only when the text differs.
                this.tooltip.setText(String.valueOf(record.getLevel()) + "/" + byType.getAttributeLevelCap());
            }
            if (record != null) {
                g.drawOutlinedText(record.getNameText(), 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(record.getNameText()).toString())) / 2, y + height - g.getFont().getLineHeight() * 2, Alignment.LEFT);
                g.drawOutlinedText(cursor, 16777215, 0, x + (width - g.getFont().measureText(new StringBuilder().append(cursor).toString())) / 2, y + height - g.getFont().getLineHeight(), Alignment.LEFT);
            }
        }
        g.setFont(previousFont);
    }
    
    TabContentRenderer(final GuildBuildingScreen screen, final boolean[] flags, final int index, final int level, final ActionButton tooltip) {
        this.screen = screen;
        this.flags = flags;
        this.index = index;
        this.level = level;
        this.tooltip = tooltip;
    }
}
