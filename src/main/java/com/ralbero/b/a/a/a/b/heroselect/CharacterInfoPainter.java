/*
 * Paints the character summary item: a stretched background, a name band with name and level,
 * portrait, deploy flag and rank badge, combat-power digits, a divider, a star progress bar and
 * four labelled info rows. There are two branches. With a selection, every part is filled from it.
 * Without one, only the frame, the divider, the empty star bar, the labels and empty boxes are
 * drawn. All centring uses the fixed 400 px width rather than itemWidth. The font is saved at
 * entry and restored at exit.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class CharacterInfoPainter implements ItemPainter {
    /**
     * Owning panel; it supplies selected and the iconBg, line, battlePointIcon and fightingNum
     * textures on each paint.
     */
    final RefinePanel window;
    /**
     * Fixed width of 400 px that every horizontal centring in this painter uses.
     */
    private final int width;

    CharacterInfoPainter(RefinePanel refinePanel) {
        this.window = refinePanel;
        this.width = 400;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int itemWidth, int itemHeight, boolean focused, Container container) {
        Font savedFont = renderer.getFont();
        // The background is stretched over the whole item and 8 px above it.
        renderer.drawRegion(this.window.iconBg, x, y - 8, itemWidth, itemHeight + 8, 0, 0, this.window.iconBg.getWidth(), this.window.iconBg.getHeight());
        Texture texture = RetinueManager.getInstance().nameBgImage;
        int nameBgX = ((this.width - texture.getWidth()) / 2) + x;
        int pos = y + 20;
        renderer.drawImage(texture, nameBgX, pos);
        renderer.setFont(GameResources.fontSize22);
        if (this.window.selected != null) {
            Texture portrait = this.window.selected.getAttributeIcon();
            Texture advanceBg = RetinueManager.getInstance().advanceBgImage;
            Texture battleFlag = RetinueManager.getInstance().battleFlagImage;
            Texture assistFlag = RetinueManager.getInstance().assistFlagImage;
            // Name and level, joined by "  LV", are centred in the band 15 px below its top.
            String str = String.valueOf(this.window.selected.getName()) + "  LV" + this.window.selected.getLevel();
            renderer.drawText(16763904, ResourceCache.getInstance().loadPage(str), ((this.width - renderer.getFont().measureText(str)) / 2) + x, pos + 15);
            pos += texture.getHeight() + 12;
            // The portrait keeps its own width but is stretched to a fixed 240 px height. Later
            // steps still advance by the texture's real height.
            renderer.drawRegion(this.window.selected.getAttributeIcon(), x + ((this.width - portrait.getWidth()) / 2), pos, portrait.getWidth(), 240, 0, 0, portrait.getWidth(), portrait.getHeight());
            // The flag column starts 80 px from the right edge of the 400 px area.
            int flagX = x + (this.width - 80);
            int size;
            // deploy state 2 shows the battle flag, 3 the assist flag
            switch (this.window.selected.getFaction()) {
                case 2:
                    // Flag height is scaled to the badge width and keeps the flag's aspect ratio:
                    // badge 60 wide and a 40x80 flag give 120. Other values draw no flag.
                    size = (advanceBg.getWidth() * battleFlag.getHeight()) / battleFlag.getWidth();
                    renderer.drawRegion(battleFlag, flagX, (pos - 12) + advanceBg.getHeight(), advanceBg.getWidth(), size, 0, 0, battleFlag.getWidth(), battleFlag.getHeight());
                    break;
                case 3:
                    size = (advanceBg.getWidth() * assistFlag.getHeight()) / assistFlag.getWidth();
                    // The assist flag is inset 5 px on each side.
                    renderer.drawRegion(assistFlag, flagX + 5, (pos - 12) + advanceBg.getHeight(), advanceBg.getWidth() - 10, size, 0, 0, assistFlag.getWidth(), assistFlag.getHeight());
                    break;
            }
            // The badge is drawn after the flag so it sits on top of it.
            renderer.drawImage(advanceBg, flagX, pos + 16);
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(16777215, this.window.selected.getRankLabel(), ((advanceBg.getWidth() - renderer.getFont().measureText(this.window.selected.getRankLabel().getText())) / 2) + flagX, pos + 40);
            // Centres the icon plus the digits, counting 16 px per digit: icon 60 and power 12345
            // give (400-60-80)/2 = 130.
            int pointsX = (((this.width - this.window.battlePointIcon.getWidth()) - (String.valueOf(this.window.selected.getCombatPower()).length() * 16)) / 2) + x;
            pos += this.window.selected.getAttributeIcon().getHeight() + 2;
            renderer.drawImage(this.window.battlePointIcon, pointsX, pos);
            // Digits start just right of the icon and are bottom-aligned to it, raised 6 px.
            ImageDrawUtil.drawDigits(renderer, String.valueOf(this.window.selected.getCombatPower()), this.window.battlePointIcon.getWidth() + pointsX, (this.window.battlePointIcon.getHeight() + pos) - this.window.fightingNum.getHeight() - 6, this.window.fightingNum, 16);
            pos += this.window.battlePointIcon.getHeight();
            int lineX = ((this.width - this.window.line.getWidth()) / 2) + x;
            renderer.drawImage(this.window.line, lineX, pos);
            // From here y is the top of the star bar row.
            y = (pos + this.window.line.getHeight()) + 2;
            pos = ((this.width - RetinueManager.getInstance().starScaleImage.getWidth()) / 2) + x;
            renderer.drawImage(RetinueManager.getInstance().starBgImage, pos + 43, y);
            // The bar fills getStar()%10 tenths of its width. Star 23 with a 200 px bar gives
            // 3*200/10 = 60 px. Multiplying before dividing keeps the tenths exact.
            size = (this.window.selected.getStar() % 10) * RetinueManager.getInstance().starProgressImage.getWidth();
            renderer.drawRegion(RetinueManager.getInstance().starProgressImage, pos + 43, y, size / 10, RetinueManager.getInstance().starProgressImage.getHeight(), 0, 0, RetinueManager.getInstance().starProgressImage.getWidth(), RetinueManager.getInstance().starProgressImage.getHeight());
            renderer.drawImage(RetinueManager.getInstance().starScaleImage, pos, y - 24);
            // The level label is centred in a 30 px slot that starts 14 px into the star scale.
            renderer.drawText(16777215, this.window.selected.getLevelLabel(), (pos + 14) + ((30 - renderer.getFont().measureText(this.window.selected.getLevelLabel().getText())) / 2), y);
            pos = x + 90;
            int rowY = (y + RetinueManager.getInstance().starBgImage.getHeight()) + 15;
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("身份："), pos, rowY);
            int measureText = renderer.getFont().measureText("身份：");
            renderer.fillRect(400692, pos + measureText, rowY - 8, 65, 26);
            RetinueManager.getInstance();
            // Both boxes use getQuality, but the first looks up grade colour and name, and the
            // second looks up colour value and name.
            int colorValueGrade = RetinueManager.getGradeColor(this.window.selected.getQuality());
            ResourceCache instance = ResourceCache.getInstance();
            RetinueManager.getInstance();
            renderer.drawText(colorValueGrade, instance.loadPage(RetinueManager.getGradeName(this.window.selected.getQuality())), (pos + measureText) + 5, rowY);
            // The second column starts 20 px past the 65 px first box.
            pos += measureText + 85;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("品质："), pos, rowY);
            measureText = renderer.getFont().measureText("品质：");
            renderer.fillRect(400692, pos + measureText, rowY - 8, 65, 26);
            RetinueManager.getInstance();
            colorValueGrade = RetinueManager.getColorValue(this.window.selected.getQuality());
            instance = ResourceCache.getInstance();
            RetinueManager.getInstance();
            renderer.drawText(colorValueGrade, instance.loadPage(RetinueManager.getColorName(this.window.selected.getQuality())), (measureText + pos) + 5, rowY);
            rowY += 35;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("最大等级："), x + 90, rowY);
            measureText = renderer.getFont().measureText("最大等级：");
            renderer.fillRect(400692, (x + 90) + measureText, rowY - 8, 170, 26);
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getMaxLevel())), ((x + 90) + measureText) + 5, rowY);
            rowY += 35;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("经验："), x + 90, rowY);
            measureText = renderer.getFont().measureText("经验：");
            renderer.fillRect(400692, (x + 90) + measureText, rowY - 8, 210, 26);
            // Below max level the box shows exp/maxExp; at or above it, the fixed text "已满级".
            if (this.window.selected.getLevel() < this.window.selected.getMaxLevel()) {
                renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getExp()) + "/" + this.window.selected.getMaxExp()), (measureText + (x + 90)) + 5, rowY);
            } else {
                renderer.drawText(16777215, ResourceCache.getInstance().loadPage("已满级"), (measureText + (x + 90)) + 5, rowY);
            }
        } else {
            // The divider is placed as the selected branch would place it for a portrait 220 px
            // high, since 222 replaces getHeight()+2.
            int lineY = (((texture.getHeight() + 12) + pos) + 222) + this.window.battlePointIcon.getHeight();
            int left = ((this.width - this.window.line.getWidth()) / 2) + x;
            renderer.drawImage(this.window.line, left, lineY);
            y = (lineY + this.window.line.getHeight()) + 2;
            left = ((this.width - RetinueManager.getInstance().starScaleImage.getWidth()) / 2) + x;
            renderer.drawImage(RetinueManager.getInstance().starBgImage, left + 43, y);
            renderer.drawImage(RetinueManager.getInstance().starScaleImage, left, y - 24);
            pos = x + 90;
            // Rows here are spaced 25 and 40 px, against 15 and 35 in the selected branch, so the
            // two layouts are not the same height.
            int rowY = (y + RetinueManager.getInstance().starBgImage.getHeight()) + 25;
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("身份："), pos, rowY);
            int measureText = renderer.getFont().measureText("身份：");
            renderer.fillRect(400692, pos + measureText, rowY - 8, 65, 26);
            pos += measureText + 85;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("品质："), pos, rowY);
            measureText = renderer.getFont().measureText("品质：");
            renderer.fillRect(400692, pos + measureText, rowY - 8, 65, 26);
            rowY += 40;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("最大等级："), x + 90, rowY);
            measureText = renderer.getFont().measureText("最大等级：");
            renderer.fillRect(400692, (x + 90) + measureText, rowY - 8, 170, 26);
            rowY += 40;
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage("经验："), x + 90, rowY);
            measureText = renderer.getFont().measureText("经验：");
            renderer.fillRect(400692, (x + 90) + measureText, rowY - 8, 210, 26);
        }
        // Restores the font saved at entry on both paths.
        renderer.setFont(savedFont);
    }
}
