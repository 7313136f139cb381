/*
 * Paints one list item that shows the panel's current selection as a heading band, five rows with
 * two labelled value boxes each, a second heading band and three spell slots. Layout runs top to
 * bottom: each band takes its position from the RetinueManager name-background texture and the
 * panel's line texture, and the rows move down by fixed steps. With no selection, the labels,
 * boxes and slot backgrounds are still drawn, but no values or spells are. The renderer font is
 * changed several times and put back at the end, so the caller's font is unchanged.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class AttributesPainter implements ItemPainter {
    /**
     * Owning panel; selected, line and spellBg are read from it on every paint, so changes to them
     * show up on the next repaint.
     */
    final RefinePanel window;
    /**
     * Fixed width of 400 that centres the heading text; the bands are centred on itemWidth
     * instead. For example, with heading text 110 px wide the text starts at x + (400-110)/2 + 10
     * = x+155.
     */
    private final int width;

    AttributesPainter(RefinePanel refinePanel) {
        this.window = refinePanel;
        this.width = 400;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int itemWidth, int itemHeight, boolean focused, Container container) {
        Font savedFont = renderer.getFont();
        Texture texture = RetinueManager.getInstance().nameBgImage;
        // Centres the band within the item: itemWidth 480 and a band 300 wide give x+90.
        int left = ((itemWidth - texture.getWidth()) / 2) + x;
        int pos = y + 20;
        renderer.drawImage(texture, left, pos);
        Texture image = this.window.line;
        // The divider is raised 6 px so it overlaps the bottom edge of the band.
        renderer.drawImage(image, left, (pos + texture.getHeight()) - 6);
        renderer.setFont(GameResources.fontSize22);
        renderer.drawText(16763904, ResourceCache.getInstance().loadPage("属性和资质"), (((this.width - renderer.getFont().measureText("属性和资质")) / 2) + x) + 10, pos + 15);
        // Baseline of the first row, 25 px below the band.
        int rowY = pos + (texture.getHeight() + 25);
        // From here pos is the left edge of the row block, not a y value.
        pos = x + 50;
        renderer.setFont(GameResources.fontSize18);
        // The width of the first label is used for every row, so the value boxes form two columns
        // that line up whatever each row's own label measures.
        int measureText = renderer.getFont().measureText("生命：");
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("生命："), pos, rowY);
        // Boxes start 8 px above the text baseline and are 100 by 26. The right-hand label sits 20
        // px past the left box. With measureText 54 and pos x+50, the left box spans x+104 to
        // x+204, the right label starts at x+224 and the right box at x+278.
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            // Value text is inset 5 px into its box.
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getHp())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            // The right-hand column joins two getter values with "/" into one string.
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getSkill3Id()) + "/" + this.window.selected.getSkill4Id()), ((measureText * 2) + pos) + 125, rowY);
        }
        rowY += 30;
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("物攻："), pos, rowY);
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getSkill5Id())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getLevel()) + "/" + this.window.selected.getHp()), ((measureText * 2) + pos) + 125, rowY);
        }
        rowY += 30;
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("物防："), pos, rowY);
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getMaxHp())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getAttack()) + "/" + this.window.selected.getDefense()), ((measureText * 2) + pos) + 125, rowY);
        }
        // The 50 px step, against 30 px elsewhere, leaves a wider gap between the third and fourth
        // rows.
        rowY += 50;
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("魔攻："), pos, rowY);
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getSpeed())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getCrit()) + "/" + this.window.selected.getDodge()), ((measureText * 2) + pos) + 125, rowY);
        }
        rowY += 30;
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("魔防："), pos, rowY);
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getHit())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getMagic()) + "/" + this.window.selected.getResist()), ((measureText * 2) + pos) + 125, rowY);
        }
        rowY += 30;
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("暴击："), pos, rowY);
        renderer.fillRect(400692, pos + measureText, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getMp())), (pos + measureText) + 5, rowY);
        }
        renderer.drawText(12359521, ResourceCache.getInstance().loadPage("资质："), (pos + measureText) + 120, rowY);
        renderer.fillRect(400692, ((measureText * 2) + pos) + 120, rowY - 8, 100, 26);
        if (this.window.selected != null) {
            renderer.drawText(16777215, ResourceCache.getInstance().loadPage(String.valueOf(this.window.selected.getMaxMp()) + "/" + this.window.selected.getExp()), ((measureText * 2) + pos) + 125, rowY);
        }
        // Same centring as the first band, worked out again for the second one.
        int sectionX = ((itemWidth - texture.getWidth()) / 2) + x;
        rowY += 35;
        renderer.drawImage(texture, sectionX, rowY);
        renderer.drawImage(image, sectionX, (rowY + texture.getHeight()) - 6);
        renderer.setFont(GameResources.fontSize22);
        // The second heading is centred on the fixed width, like the first.
        renderer.drawText(16763904, ResourceCache.getInstance().loadPage("神将技能"), (((this.width - renderer.getFont().measureText("神将技能")) / 2) + x) + 10, rowY + 15);
        // Slots start 10 px below the second band.
        rowY += texture.getHeight() + 10;
        image = this.window.spellBg;
        // three spell slots centred in the item, 25 px apart
        x += ((itemWidth - (image.getWidth() * 3)) - 50) / 2;
        // x was moved to the left edge of the slot row above; the 50 is the two 25 px gaps. With
        // itemWidth 480 and spellBg 100 wide, the offset is (480-300-50)/2 = 65, so the slots
        // start at x+65, x+190 and x+315.
        int slot = 0;
        while (slot < 3) {
            left = ((image.getWidth() + 25) * slot) + x;
            renderer.drawImage(image, left, rowY);
            if (this.window.selected != null) {
                // A null entry leaves that slot as an empty background.
                SpellEntry spell = this.window.selected.getSkillAt(slot);
                if (spell != null) {
                    Texture icon = spell.getIcon();
                    if (icon != null) {
                        // The icon is drawn only when present and is centred in the slot both
                        // ways.
                        renderer.drawImage(icon, ((image.getWidth() - icon.getWidth()) / 2) + left, ((image.getHeight() - icon.getHeight()) / 2) + rowY);
                    }
                    renderer.setFont(GameResources.fontSize20);
                    // The name is centred horizontally and its baseline is 25 px above the slot's
                    // bottom edge.
                    renderer.drawText(16777215, spell.getNameLabel(), left + ((image.getWidth() - renderer.getFont().measureText(spell.getNameLabel().getText())) / 2), (image.getHeight() + rowY) - 25);
                }
            }
            slot++;
        }
        // Restores the font saved at entry.
        renderer.setFont(savedFont);
    }
}
