/*
 * Draws the right-hand details of the selected spell on every paint: name, description and advice,
 * the large picture, damage, cooldown or rage cost, the level requirement, and the player's
 * remaining skill points with a note about the next point. It reads live values from
 * SpellCooldownManager and GameManager each time, so the text follows those values without being
 * rebuilt. When points run out while a timer runs, it also adds a buy button to the panel's detail
 * container and keeps it in the panel's buyDialog, which SpellPanel.draw clears on each new
 * selection.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class SpellDetailRenderer implements ItemPainter {
   SpellDetailRenderer(SpellPanel panel, SpellInfo info) {
      this.panel = panel;
      this.info = info;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      // The caller's font is restored at the end, so painters that run later keep their own font.
      Font savedFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize30);
      int titleY = y + 45;
      // The title is centred on x + 147 using the width of the detail string, which setDetail also
      // writes into the detail label.
      renderer.drawText(16670720, this.info.getDetailLabel(), x + 147 - renderer.getFont().measureText(this.info.getDetail()) / 2, titleY - renderer.getFont().getLineHeight() / 4);
      int textX = x + 310;
      renderer.drawText(16670720, ResourceCache.getInstance().loadPage("技能说明："), textX, titleY - renderer.getFont().getLineHeight() / 4);
      int textY = y + 70;
      renderer.setFont(GameResources.fontSize20);
      textY += renderer.drawTextBox(16777215, this.info.getDescriptionLabel(), textX, textY, 305, Alignment.LEFT);
      renderer.drawTextBox(16777215, this.info.getAdviceLabel(), textX, textY, 305, Alignment.LEFT);
      // The large picture is loaded by spellId, not iconId.
      renderer.drawImage(ResourceCache.getInstance().loadImage("/images/ui/spell/" + this.info.getSpellId() + ".png"), x + 10, y + 75);
      renderer.setFont(GameResources.fontSize24);
      renderer.drawText(54015, this.info.getDamageLabel(), textX, y + 225);
      int rowY = y + 260;
      // A cooldown of zero shows the rage cost line in place of the cooldown line.
      if (this.info.getCooldown() == 0) {
         renderer.drawText(54015, this.info.getRageLabel(), textX, rowY);
      } else {
         renderer.drawText(54015, this.info.getCooldownLabel(), textX, rowY);
      }

      rowY = y + 320;
      // The requirement turns red while the player's level is below the spell's required level.
      if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.info.getRequiredSkillLevel()) {
         renderer.drawText(16711680, this.info.getRequirementLabel(), textX, rowY);
      } else {
         renderer.drawText(14569234, this.info.getRequirementLabel(), textX, rowY);
      }

      int pointsX = x + 75;
      int pointsY = y + 390;
      renderer.drawText(14720772, ResourceCache.getInstance().loadPage("剩余技能点："), pointsX, pointsY);
      // The value starts right after the measured heading, in the current 24-point font.
      int valueX = pointsX + renderer.getFont().measureText("剩余技能点：");
      String points = String.valueOf(SpellCooldownManager.getInstance().getSpellPoints());
      Cursor pointsLabel = ResourceCache.getInstance().loadPage(points);
      if (SpellCooldownManager.getInstance().getSpellPoints() == 0) {
         renderer.drawText(16711680, pointsLabel, valueX, pointsY);
      } else {
         renderer.drawText(16777215, pointsLabel, valueX, pointsY);
      }

      int noteX = renderer.getFont().measureText(points) + 5 + valueX;
      String note = "";
      // Three cases: no points, where a wait note appears and the buy button shows only while a
      // timer runs; some points but not full, with just the timer; or full, with a full note. The
      // button is hidden in every case except the first.
      if (SpellCooldownManager.getInstance().getSpellPoints() == 0) {
         if (SpellCooldownManager.getInstance().getRemainingMillis() > 0L) {
            note = "(" + SpellCooldownManager.getInstance().getRemainingText() + "后获得1技能点)";
            // The button is created once per selection because draw resets buyDialog to null, so a
            // new one is built after each new spell is shown.
            if (this.panel.buyDialog == null) {
               this.panel.buyDialog = new ActionButton();
               this.panel.buyDialog.setText("购买");
               // Bounds are relative to the detail container: the vertical offset is pointsY - y -
               // 15, which is 390 - 15 = 375.
               this.panel.buyDialog.setBounds(width - 100 - 70, pointsY - y - 15, 100, 40);
               this.panel.buyDialog.setHandler(new BuyRequestListener(this.panel));
               this.panel.detailContainer.addChild(this.panel.buyDialog);
            }

            if (this.panel.buyDialog != null) {
               this.panel.buyDialog.setVisible(true);
            }
         } else if (this.panel.buyDialog != null) {
            this.panel.buyDialog.setVisible(false);
         }
      } else if (SpellCooldownManager.getInstance().getSpellPoints() < SpellCooldownManager.getInstance().getMaxSpellPoints()) {
         if (SpellCooldownManager.getInstance().getRemainingMillis() > 0L) {
            note = "(" + SpellCooldownManager.getInstance().getRemainingText() + ")";
         }

         if (this.panel.buyDialog != null) {
            this.panel.buyDialog.setVisible(false);
         }
      } else {
         note = "(点数已满)";
         if (this.panel.buyDialog != null) {
            this.panel.buyDialog.setVisible(false);
         }
      }

      Cursor noteLabel = ResourceCache.getInstance().loadPage(note);
      renderer.drawText(13827839, noteLabel, noteX, pointsY);
      // The gold line is left out while points are zero, which is the case where the buy button
      // sits on that row.
      if (SpellCooldownManager.getInstance().getSpellPoints() != 0) {
         renderer.getFont().measureText(noteLabel.getText());
         Cursor goldTitle = ResourceCache.getInstance().loadPage("拥有金币：");
         Cursor goldValue = ResourceCache.getInstance().loadPage(" " + GameManager.getInstance().getPlayerStats().getCoins() + " ");
         // The position is measured from the right edge. With a 100-pixel note and a 120-pixel
         // heading, goldX = x + width - (100 + 5 + 120) - 40 = x + width - 265.
         int goldX = x + width - (renderer.getFont().measureText(noteLabel.getText()) + 5 + renderer.getFont().measureText("拥有金币：")) - 40;
         renderer.drawText(14720772, goldTitle, goldX, pointsY);
         renderer.drawText(13827839, goldValue, goldX + renderer.getFont().measureText("拥有金币："), pointsY);
      }

      renderer.setFont(savedFont);
   }

   final SpellPanel panel;
   private final SpellInfo info;
}
