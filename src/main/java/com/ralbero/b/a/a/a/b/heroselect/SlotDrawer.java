/*
 * Paints one slot button of SwallowWindow. The button's value is a slot index, which
 * RetinueManager maps to an assist id and then to a retinue. An empty slot shows the add icon on
 * the slot background. A filled slot draws the retinue's icon, rank badge, grade-coloured name
 * bar, element frame and star progress bar. Positions come from the owner's swallowBg size, so the
 * window's images must be loaded before painting.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

final class SlotDrawer implements ButtonPainter
{
    final SwallowWindow owner;

    SlotDrawer(final SwallowWindow swallowWindow) {
        this.owner = swallowWindow;
    }

    @Override
    public final void paintButton(final Renderer renderer, final Cursor cursor, final int x, final int y, final int width, final int height, final boolean pressed, final Object value, final ActionButton actionButton) {
        // The slot art starts 43 px right of the button's x, matching the extra 43 px
        // SwallowWindow adds to each slot button's width.
        final int slotX = x + 43;
        SummonData retinue;
        // A null value and an index with no retinue behind it both end in the empty-slot drawing.
        if (value != null) {
            retinue = RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getAssistIdAt(((Integer) value).intValue()));
        }
        else {
            retinue = null;
        }
        renderer.drawImage(this.owner.swallowBg, slotX, y);
        // an empty slot only shows the add icon
        if (retinue == null) {
            renderer.drawImage(this.owner.addIcon, (this.owner.swallowBg.getWidth() - this.owner.addIcon.getWidth()) / 2 + slotX, (this.owner.swallowBg.getHeight() - this.owner.addIcon.getHeight()) / 2 + y);
        }
        else {
            final Font savedFont = renderer.getFont();
            final Texture icon = retinue.getButtonIcon();
            // The icon is centred horizontally and bottom-aligned at y + 118, so taller icons
            // extend upward.
            renderer.drawImage(icon, (this.owner.swallowBg.getWidth() - icon.getWidth()) / 2 + slotX, y + 118 - icon.getHeight());
            renderer.setFont(GameResources.fontSize18);
            renderer.drawImage(RetinueManager.getInstance().advanceBgImage, slotX + 155, y + 65);
            // The rank text is centred inside the advance badge drawn at slotX + 155.
            renderer.drawText(16777215, retinue.getRankLabel(), slotX + 155 + (RetinueManager.getInstance().advanceBgImage.getWidth() - renderer.getFont().stringWidth(retinue.getRankLabel().getText())) / 2, y + 89);
            // The name bar is stretched to 172 x 24 and centred in the slot background.
            final int nameX = slotX + (this.owner.swallowBg.getWidth() - 172) / 2;
            final int nameY = y + 8;
            renderer.drawImageRegion(RetinueManager.getInstance().nameBgImage, nameX, nameY, 172, 24, 0, 0, RetinueManager.getInstance().nameBgImage.getWidth(), RetinueManager.getInstance().nameBgImage.getHeight());
            renderer.setFont(GameResources.fontSize20);
            final String title = retinue.getName() + " LV" + retinue.getRank();
            RetinueManager.getInstance();
            final String grade = "[" + RetinueManager.getGradeName(retinue.getQuality()) + "]";
            // Grade and title are drawn as two pieces but centred as one string. With a 300 px
            // background and a combined width of 120, textX is slotX + 90, and the title starts
            // right after the grade's width.
            final int textX = (this.owner.swallowBg.getWidth() - renderer.getFont().stringWidth(grade + title)) / 2 + slotX;
            RetinueManager.getInstance();
            renderer.drawText(RetinueManager.getGradeColor(retinue.getQuality()), ResourceCache.getInstance().loadPage(grade), textX, nameY + 10);
            final int levelX = renderer.getFont().stringWidth(grade) + textX;
            renderer.drawText(15447076, ResourceCache.getInstance().loadPage(title), levelX, nameY + 10);
            // Element values start at 1, so element 1 picks frameImages[0]. The frame is scaled to
            // 202 x 122 and centred in the button height.
            final Texture frame = RetinueManager.getInstance().frameImages[retinue.getElement() - 1];
            renderer.drawImageRegion(frame, slotX + (this.owner.swallowBg.getWidth() - 202) / 2, y + (height - 122) / 2, 202, 122, 0, 0, frame.getWidth(), frame.getHeight());
            final int starX = slotX + 8;
            // The star bar sits at the bottom left of the slot background.
            final int starY = this.owner.swallowBg.getHeight() + y - RetinueManager.getInstance().starBgImage.getHeight();
            renderer.drawImage(RetinueManager.getInstance().starBgImage, starX, starY);
            // Only the ones digit of the star count fills the bar, in tenths. Star 13 with a 200
            // px bar gives 3 * 200 / 10 = 60 px, and star 10 gives 0.
            final int progressWidth = retinue.getStar() % 10 * RetinueManager.getInstance().starProgressImage.getWidth() / 10;
            renderer.drawImageRegion(RetinueManager.getInstance().starProgressImage, starX, starY, progressWidth, RetinueManager.getInstance().starProgressImage.getHeight(), 0, 0, RetinueManager.getInstance().starProgressImage.getWidth(), RetinueManager.getInstance().starProgressImage.getHeight());
            renderer.drawImage(RetinueManager.getInstance().starScaleImage, starX - 43, starY - 24);
            renderer.drawText(16777215, retinue.getLevelLabel(), starX - (renderer.getFont().stringWidth(retinue.getLevelLabel().getText()) + 30) / 2, starY);
            // The font is restored only here because only this branch changes it.
            renderer.setFont(savedFont);
        }
    }
}
