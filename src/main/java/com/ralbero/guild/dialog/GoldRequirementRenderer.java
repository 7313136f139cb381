/*
 * Paints the gold requirement as the shared status icon followed by the cost text. Both the icon's
 * graying and the text color depend on whether the player's current gold meets getCreateGold(),
 * and that check runs on every paint.
 */
package com.ralbero.guild.dialog;

import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.TextFieldPainter;

final class GoldRequirementRenderer implements TextFieldPainter {
   final CreateGuildDialog dialog;

   GoldRequirementRenderer(CreateGuildDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Icon and text are bright only when gold meets or exceeds the cost from getCreateGold(); the shared
    * statusImage is grayed just for this draw and restored.
    */
   @Override
   public final void paintTextField(Renderer renderer, com.ralbero.platform.Texture texture, Cursor label, int labelColor, Cursor value, int valueColor, Cursor extra, int extraColor, int x, int y, int width, int height, Alignment alignment, boolean highlighted) {
      renderer.setFont(com.ralbero.game.ui.GameResources.fontSize22);
      // This check is repeated for each paint, so the display follows the player's current gold.
      if(GameManager.getInstance().getPlayerStats().getGold() >= GuildData.getInstance().getCreateGold()) {
         renderer.drawImage(this.dialog.statusImage, x, y);
      } else {
         // Because statusImage is shared, it is reset to ungrayed right after drawing; otherwise
         // the level and yuanbao painters would also draw it gray.
         this.dialog.statusImage.setGrayed(true);
         renderer.drawImage(this.dialog.statusImage, x, y);
         this.dialog.statusImage.setGrayed(false);
      }

      // The text goes 5 pixels down and 5 pixels past the icon. For example, a 30-pixel icon at x
      // = 10 puts the text at x = 45.
      y += 5;
      x += this.dialog.statusImage.getWidth() + 5;
      if(GameManager.getInstance().getPlayerStats().getGold() >= GuildData.getInstance().getCreateGold()) {
         renderer.drawString(14998873, value, x, y);
      } else {
         renderer.drawString(7368816, value, x, y);
      }
   }
}
