/*
 * Paints the spell activation button in one of four states chosen from the spell model and the
 * player's level. A level 0 spell shows a locked label when the player is below the minimum level,
 * or an activate label otherwise; an activated, available spell shows cost and upgrade labels with
 * the money icon and coin count; any other spell gets a single centred label. The shared skin
 * painter draws the button body first, then the labels are drawn at font size 50 and the caller's
 * font is restored at the end.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;

final class ActivationRenderer implements ButtonPainter {
   final SpellPanel panel;
   private final SpellInfo model;

   ActivationRenderer(SpellPanel spellPanel, SpellInfo dropInfo) {
      this.panel = spellPanel;
      this.model = dropInfo;
   }

   @Override
   public final void paintButton(Renderer r, Cursor text, int buttonX, int buttonY, int buttonW, int buttonH, boolean selected, Object state, ActionButton button) {
      // Not yet activated and the player is below the required level
      boolean locked = false;
      if(this.model.getLevel() == 0) {
         if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.model.getMinLevel()) {
            locked = true;
         }
      }

      // The disabled flag and the skin painter's selected argument both follow the lock test and
      // ignore the incoming selected value, so a locked button always draws disabled.
      button.setDisabled(locked);
      // getButtonPainter is called statically; the getInstance result is not used.
      SkinRegistry.getInstance();
      ButtonPainter buttonPainter = SkinRegistry.getButtonPainter();
      buttonPainter.paintButton(r, text, buttonX, buttonY, buttonW, buttonH, locked, state, button);
      Font originalFont = r.getFont();
      r.setFont(GameResources.fontSize50);
      int xPos;
      // The same level test as above is repeated so the label always agrees with the disabled
      // state.
      if(this.model.getLevel() == 0) {
         if(GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.model.getMinLevel()) {
            text = ResourceCache.getInstance().loadPage("未激活");
            xPos = FrameRenderer.centerTextX(r, text, buttonX, buttonW);
            r.drawText(text, 7039851, 4392961, xPos, FrameRenderer.centerTextY(r, buttonY, buttonH) + 5, Alignment.LEFT);
         } else {
            text = ResourceCache.getInstance().loadPage("激活");
            xPos = FrameRenderer.centerTextX(r, text, buttonX, buttonW);
            r.drawText(text, 7039851, 4392961, xPos, FrameRenderer.centerTextY(r, buttonY, buttonH) + 5, Alignment.LEFT);
         }
      } else if(this.model.isAvailable()) {
         r.drawText(ResourceCache.getInstance().loadPage("消耗"), 15123809, 4392961, buttonX + 45, FrameRenderer.centerTextY(r, buttonY, buttonH) + 5, Alignment.LEFT);
         // The upgrade label is right-aligned 100 pixels in from the right edge, measured in the
         // current size 50 font.
         r.drawText(ResourceCache.getInstance().loadPage("升级"), 16705311, 4392961, buttonX + buttonW - r.getFont().measureText("升级") - 100, FrameRenderer.centerTextY(r, buttonY, buttonH) + 5, Alignment.LEFT);
         // The smaller font is for the coin count, which is centred without the 5 pixel drop the
         // labels use.
         r.setFont(GameResources.fontSize26);
         // The icon sits at a fixed 200 offset, centred vertically: a button 80 high and an icon
         // 30 high put it 25 down.
         r.drawImage(GameDisplayUtils.getGameMoneyIcon(), buttonX + 200, buttonY + (buttonH - GameDisplayUtils.getGameMoneyIcon().getHeight()) / 2);
         // The coin count starts 5 pixels after the icon's right edge.
         r.drawText(ResourceCache.getInstance().loadPage(String.valueOf(this.model.getCoins())), 15123809, 4392961, buttonX + 200 + GameDisplayUtils.getGameMoneyIcon().getWidth() + 5, FrameRenderer.centerTextY(r, buttonY, buttonH), Alignment.LEFT);
      } else {
         text = ResourceCache.getInstance().loadPage("立刻激活");
         xPos = FrameRenderer.centerTextX(r, text, buttonX, buttonW);
         r.drawText(text, 15123809, 4392961, xPos, FrameRenderer.centerTextY(r, buttonY, buttonH) + 5, Alignment.LEFT);
      }

      // Restoring the font keeps the caller's font unchanged for whatever it paints next.
      r.setFont(originalFont);
   }
}
