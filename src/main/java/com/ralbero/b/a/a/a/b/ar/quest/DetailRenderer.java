/*
 * Paints one quest entry of a TaskDetailDialog: a title line, a description row naming the
 * publishing and finishing NPCs, the quest summary, then a row of reward slots for experience,
 * gold and each item reward. Backgrounds and icons come from the TaskPanel singleton, so they are
 * present only after its onInit has loaded them.
 */
package com.ralbero.b.a.a.a.b.ar.quest;

import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class DetailRenderer implements ItemPainter {

    final TaskDetailDialog outer;

    DetailRenderer(TaskDetailDialog s) {
        this.outer = s;
    }

    // One reward slot: frame, icon, centered caption and the trailing marker.
    private static void drawTaskEntry(Renderer draw, int x, int y, Texture bg, Cursor t) {
        draw.drawImage(TaskPanel.getInstance().getOptionBackground(), x, y);
        draw.drawImage(bg, x + 2, y + 2);
        // The caption is centered over the icon width and sits 16 pixels above the icon's bottom
        // edge.
        draw.drawText(0xe59757, t, FrameRenderer.centerTextX(draw, t, x, bg.getWidth()), (y + bg.getHeight()) - 16);
        // The marker starts at the icon's right edge, and its bottom sits 7 pixels below the
        // icon's bottom.
        draw.drawImage(TaskPanel.getInstance().getLastIcon(), x + bg.getWidth(), (((y + bg.getHeight()) - TaskPanel.getInstance().getLastIcon().getHeight()) + 7));
    }

    @Override
    public final void paintItem(Renderer draw, int x, int y, int w, int h, boolean flag, Container caller) {
        // All text starts 80 pixels right of the item's left edge; x2 is that column.
        int x2 = x + 80;
        int y4 = y + 10;
        draw.setFont(GameResources.fontSize24);
        draw.drawText(0xb37529, this.outer.nameLabel, x2, y4 + 10, (x + w) - x2, Alignment.LEFT);
        int y2 = y4 + draw.getFont().getLineHeight();
        draw.drawImage(TaskPanel.getInstance().getTaskBackground(), x, y2);
        int y3 = y2 + (draw.getFont().getLineHeight() / 3);
        draw.drawImage(TaskPanel.getInstance().getBottomBackground(), x2 - 5, y3 + 12);
        draw.drawText(0xf4f1ec, this.outer.descriptionLabel, x2 + 5, y3 + 26);
        // The NPC line starts after the description label, at x2 plus 15 plus the label's measured
        // width.
        draw.drawText(0xffff, this.outer.contentLabel, (x2 + 10 + 5) + draw.getFont().measureText(this.outer.descriptionLabel.getText()), (y3 + 10) + 6, w - draw.getFont().measureText(this.outer.descriptionLabel.getText()), Alignment.LEFT);
        int y5 = y3 + draw.getFont().getLineHeight() + 20;
        draw.drawText(0xf4f1ec, this.outer.task.getSummary(), (x2 + 10 + 5) + draw.getFont().measureText(this.outer.descriptionLabel.getText()), y5, w, Alignment.LEFT);
        int y6 = y5 + draw.getFont().getLineHeight() + 50;
        int center = x2;
        draw.drawImage(TaskPanel.getInstance().getBottomBackground(), center - 5, y6);
        draw.drawText(0xf4f1ec, this.outer.rewardLabel, center + 5, y6 + 13);
        int center2 = center + (draw.getFont().measureText(this.outer.rewardLabel.getText()) + 20);
        // fontSave holds the fontSize24 set above, so that font stays in place after the reward
        // captions are drawn.
        Font fontSave = draw.getFont();
        draw.setFont(GameResources.fontSize20);
        int y7 = y6 - 17;
        drawTaskEntry(draw, center2, y7, TaskPanel.getInstance().getExpIcon(), this.outer.task.getExpLabel());
        // Slots are one stride apart. The stride is the option background width plus 10 plus the
        // marker width, so widths 100 and 20 give 130.
        int center3 = center2 + TaskPanel.getInstance().getOptionBackground().getWidth() + 10 + TaskPanel.getInstance().getLastIcon().getWidth();
        drawTaskEntry(draw, center3, y7, TaskPanel.getInstance().getMoneyIcon(), this.outer.task.getGoldLabel());
        ItemCard[] rewards = this.outer.task.getSteps();
        if (rewards != null) {
            int center4 = center3;
            // center4 advances before each draw, so the first item lands one stride after gold.
            // Null entries are skipped and leave no gap.
            for (int i = 0; i < rewards.length; i++) {
                if (rewards[i] != null) {
                    center4 += TaskPanel.getInstance().getOptionBackground().getWidth() + 10 + TaskPanel.getInstance().getLastIcon().getWidth();
                    drawTaskEntry(draw, center4, y7, rewards[i].getIcon(), rewards[i].getNameText());
                }
            }
        }
        draw.setFont(fontSave);
    }
}
