/*
 * Paints one row of the spell list. It draws the skin's default row first, then, for unlocked
 * rows, the icon on its background, the spell name and a status line, plus an upgrade arrow when
 * the player can afford the next level. A row is unlocked when it is the first one, or when the
 * entry before it in the first spell group has a level above zero; other rows get only the skin
 * row. The painter reads the panel's textures and the singleton spell data, and SpellPanel adds
 * its getWidth value to each row's height.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.e.render.SkinRegistry;

final class SpellListRenderer implements ComboItemPainter {
   SpellListRenderer(SpellPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int getHeight() {
      SkinRegistry.getInstance();
      return SkinRegistry.getComboItemPainter().getHeight();
   }

   @Override
   public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean selected, int index, boolean inactive) {
      SpellInfo spell = (SpellInfo)item;
      SkinRegistry.getInstance();
      // The last argument marks level-0 rows as inactive for the skin painter.
      SkinRegistry.getComboItemPainter().paintComboItem(renderer, item, x, y, width, selected, index, spell.getLevel() == 0);
      // rows are only drawn in full while the spell before them is activated
      if (index - 1 <= ((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries().size() - 1 && (index <= 0 || ((SpellInfo)((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries().get(index - 1)).getLevel() != 0)) {
         ((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries().get(index);
         // The icon is centred on a point 80 pixels in from the left edge, halfway down the row.
         int iconX = x + 80;
         int iconY = y + this.getHeight() / 2;
         // Index 1 picks the background for the selected row; index 0 is the normal one.
         int bgIndex = 0;
         if (selected) {
            bgIndex = 1;
         }

         int color;
         Font savedFont;
         // A level-0 spell draws grayed images and the level it activates at. Otherwise, a spell
         // whose id differs from the active id shows its level, and the active one shows the
         // activatable text.
         if (spell.getLevel() == 0) {
            // Gray is switched off again after drawing because the same background texture is used
            // by every row.
            this.panel.iconBgImages[bgIndex].setGray(true);
            renderer.drawImage(this.panel.iconBgImages[bgIndex], iconX - this.panel.iconBgImages[bgIndex].getWidth() / 2, iconY - this.panel.iconBgImages[bgIndex].getHeight() / 2);
            this.panel.iconBgImages[bgIndex].setGray(false);
            spell.getIcon().setGray(true);
            renderer.drawImage(spell.getIcon(), iconX - spell.getIcon().getWidth() / 2, iconY - spell.getIcon().getHeight() / 2);
            spell.getIcon().setGray(false);
            savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize30);
            color = 7039851;
            renderer.drawText(color, spell.getDetailLabel(), x + 150, y + 30);
            renderer.setFont(GameResources.fontSize24);
            color = 16711680;
            renderer.drawText(color, ResourceCache.getInstance().loadPage("" + spell.getMinLevel() + "级激活"), x + 150, y + 30 + renderer.getFont().getLineHeight() + 15);
            renderer.setFont(savedFont);
         } else if (spell.isAvailable()) {
            renderer.drawImage(this.panel.iconBgImages[bgIndex], iconX - this.panel.iconBgImages[bgIndex].getWidth() / 2, iconY - this.panel.iconBgImages[bgIndex].getHeight() / 2);
            renderer.drawImage(spell.getIcon(), iconX - spell.getIcon().getWidth() / 2, iconY - spell.getIcon().getHeight() / 2);
            savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize30);
            color = 16759597;
            renderer.drawText(color, spell.getDetailLabel(), x + 150, y + 30);
            renderer.setFont(GameResources.fontSize24);
            color = 16777215;
            renderer.drawText(color, spell.getLevelLabel(), x + 150, y + 30 + renderer.getFont().getLineHeight() + 15);
            renderer.setFont(savedFont);
         } else {
            renderer.drawImage(this.panel.iconBgImages[bgIndex], iconX - this.panel.iconBgImages[bgIndex].getWidth() / 2, iconY - this.panel.iconBgImages[bgIndex].getHeight() / 2);
            renderer.drawImage(spell.getIcon(), iconX - spell.getIcon().getWidth() / 2, iconY - spell.getIcon().getHeight() / 2);
            savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize30);
            color = 16759597;
            renderer.drawText(color, spell.getDetailLabel(), x + 150, y + 30);
            renderer.setFont(GameResources.fontSize24);
            color = 16777215;
            renderer.drawText(color, ResourceCache.getInstance().loadPage("可激活"), x + 150, y + 30 + renderer.getFont().getLineHeight() + 15);
            renderer.setFont(savedFont);
            if (index >= 4) {
               this.panel.listContainer.applyFriction(-1000);
            }
         }

         // The arrow needs all four conditions: activated, enough gold for the coin cost, enough
         // skill points, and a player level at least the required level. For example, a cost of
         // 500 with 400 gold hides it.
         if (spell.getLevel() > 0 && spell.getCoins() <= GameManager.getInstance().getPlayerStats().getGold() && spell.getSkillPoints() <= SpellCooldownManager.getInstance().getSpellPoints() && spell.getRequiredSkillLevel() <= GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            // The point near the row's right end, with the arrow vertically centred, goes through
            // the panel's Oscillator, which returns the x and y to draw at.
            int[] arrowPosition = this.panel.positionCalculator.computePosition(x + width - 60, (this.getHeight() - this.panel.arrowImage.getHeight()) / 2 + y);
            renderer.drawImage(this.panel.arrowImage, arrowPosition[0], arrowPosition[1]);
         }

      }
   }

   @Override
   public final int getWidth() {
      // SpellPanel.buildSpellList adds this to the row height, so each row takes getHeight() + 2
      // pixels.
      return 2;
   }

   final SpellPanel panel;
}
