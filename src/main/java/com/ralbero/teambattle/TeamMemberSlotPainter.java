/*
 * Paints one member slot from a shared player vector. For an occupied index it draws the name
 * lines, a centred level line and the avatar; for an empty index it draws the empty-slot
 * background. The border is drawn over either case, and the caller's font is restored at the end.
 */
package com.ralbero.teambattle;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

import java.util.Vector;

final class TeamMemberSlotPainter implements ItemPainter {
   TeamMemberSlotPainter(TeamBattleWindow window, int slotIndex, Vector members) {
      this.owner = window;
      this.slotIndex = slotIndex;
      this.members = members;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      Font previousFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize24);
      // The vector's size is read on every paint, so the slot follows whatever the vector holds at
      // that moment.
      if(this.slotIndex < this.members.size()) {
         PlayerSlot slot = (PlayerSlot)this.members.get(this.slotIndex);
         int nameX = x + 25;
         int nameY = y + 35;
         if(slot.getNameTexts() != null) {
            // Name lines stack one line height apart, starting 25 px right of and 35 px below the
            // slot corner.
            for(int line = 0; line < slot.getNameTexts().length; ++line) {
               renderer.drawText(slot.getNameTexts()[line], 16776960, 0, nameX, nameY, Alignment.LEFT);
               nameY += renderer.getFont().getLineHeight();
            }
         }

         int levelY;
         if(slot.getAvatarImage() != null) {
            // Centres the level line and avatar above a reserved 85 px (65 for the leave button,
            // 20 below it); e.g. height 400, line height 24, avatar 200 gives (400 - 24 - 200 - 85) / 2
            // = 45.
            levelY = y + (height - renderer.getFont().getLineHeight() - slot.getAvatarImage().getHeight() - 65 - 20) / 2;
         } else {
            // Without an avatar, the level line sits a fixed 50 px below the slot top.
            levelY = y + 50;
         }

         // The level text is centred by its measured width.
         renderer.drawText(slot.getLevelText(), 16776960, 0, x + (width - renderer.getFont().measureText(slot.getLevelText().toString())) / 2, levelY, Alignment.LEFT);
         // The avatar starts 10 px below the level line and is centred horizontally.
         int avatarY = renderer.getFont().getLineHeight() + 10 + levelY;
         if(slot.getAvatarImage() != null) {
            renderer.drawImage(slot.getAvatarImage(), (width - slot.getAvatarImage().getWidth()) / 2 + x, avatarY);
         }
      } else {
         renderer.drawImage(this.owner.playerBgImage, x, y);
      }

      // The border is drawn last so it frames the content.
      renderer.drawImage(this.owner.playerBorderImage, x, y);
      renderer.setFont(previousFont);
   }

   final TeamBattleWindow owner;
   private final int slotIndex;
   private final Vector members;
}
