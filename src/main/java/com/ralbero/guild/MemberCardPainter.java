package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * 卡片绘制器。绘制图标及其下方的三行文字。
 * 选中状态使用不同的图标集。
 */
final class MemberCardPainter implements ButtonPainter {

    /**
     * Shared with the SelectHandler of the same card. This card's selected state lives at
     * flags[index + 1], so the array needs at least index + 2 entries.
     */
    private final boolean[] flags;
    private final int index;
    final GuildBuildingScreen owner;

    MemberCardPainter(GuildBuildingScreen owner, boolean[] flags, int index) {
        this.owner = owner;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h, boolean pressed, Object data, ActionButton button) {
        // A button without user data draws nothing, not even the icon.
        if (data != null) {
            // getType() indexes both buildingIcons and buildingCheckedIcons, so both arrays must
            // cover every type.
            GuildBuildingSlot slot = (GuildBuildingSlot) data;
            // 绘制图标（选中时使用另一组图标）
            if (flags[index + 1]) {
                renderer.drawScaledImage(owner.buildingCheckedIcons[slot.getType()], x, y, w, h, 0, 0, owner.buildingCheckedIcons[slot.getType()].getWidth(), owner.buildingCheckedIcons[slot.getType()].getHeight());
            } else {
                renderer.drawScaledImage(owner.buildingIcons[slot.getType()], x, y, w, h, 0, 0, owner.buildingIcons[slot.getType()].getWidth(), owner.buildingIcons[slot.getType()].getHeight());
            }
            // 绘制名称
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize26);
            // Each line is centred: with w 200 and a text 80 wide, drawing starts at x + 60. The
            // three lines sit three, two and one line heights above the bottom edge. The name line uses
            // the 26 font's line height plus 10, the other two use the 22 font's.
            renderer.drawOutlinedText(slot.getNameLabel(), 16777215, 0, x + (w - renderer.getFont().measureText(slot.getNameLabel().toString())) / 2, (y + h) - renderer.getFont().getLineHeight() * 3 + 10, Alignment.LEFT);
            renderer.setFont(GameResources.fontSize22);
            // 绘制传入的文字
            renderer.drawOutlinedText(cursor, 16777215, 0, x + (w - renderer.getFont().measureText(cursor.toString())) / 2, (y + h) - renderer.getFont().getLineHeight() * 2, Alignment.LEFT);
            // 绘制加成信息
            renderer.drawOutlinedText(slot.getBonusLabel(), 16777215, 0, x + (w - renderer.getFont().measureText(slot.getBonusLabel().toString())) / 2, (y + h) - renderer.getFont().getLineHeight(), Alignment.LEFT);
            // Puts back the caller's font, which the three lines changed.
            renderer.setFont(oldFont);
        }
    }
}
