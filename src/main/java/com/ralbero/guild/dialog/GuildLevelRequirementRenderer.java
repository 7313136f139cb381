/*
 * Paints the level requirement as the shared status icon followed by the text. Whether the
 * player's level reaches getCreateLevel() decides whether the icon is grayed and which of two
 * colors the text uses.
 */
package com.ralbero.guild.dialog;

import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.TextFieldPainter;

final class GuildLevelRequirementRenderer implements TextFieldPainter {
   final CreateGuildDialog dialog;

   GuildLevelRequirementRenderer(CreateGuildDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void paintTextField(Renderer renderer, com.ralbero.platform.Texture texture, Cursor label, int labelColor, Cursor value, int valueColor, Cursor extra, int extraColor, int x, int y, int width, int height, Alignment alignment, boolean highlighted) {
      renderer.setFont(com.ralbero.game.ui.GameResources.fontSize22);
      // The player's level is read on every paint, so the icon and color change as soon as the
      // level changes.
      if(GameManager.getInstance().getPlayerStats().getLevel() >= GuildData.getInstance().getCreateLevel()) {
         renderer.drawImage(this.dialog.statusImage, x, y);
      } else {
         // The gray flag is turned on only for this one draw, leaving the shared image ungrayed
         // for the gold or yuanbao painter.
         this.dialog.statusImage.setGrayed(true);
         renderer.drawImage(this.dialog.statusImage, x, y);
         this.dialog.statusImage.setGrayed(false);
      }

      y += 5;
      // The text goes after the icon's width plus 5 pixels, and 5 pixels below the icon's top.
      x += this.dialog.statusImage.getWidth() + 5;
      if(GameManager.getInstance().getPlayerStats().getLevel() >= GuildData.getInstance().getCreateLevel()) {
         renderer.drawString(14998873, value, x, y);
      } else {
         renderer.drawString(7368816, value, x, y);
      }
   }
}
