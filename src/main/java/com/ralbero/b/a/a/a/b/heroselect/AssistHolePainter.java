/*
 * Paints one assist slot button whose slot number arrives as a Byte in userData. A slot is open
 * once the hero level reaches RetinueManager's base stat for that slot. An open slot shows the
 * equipped summon's icon, name and attribute bonus, or only the slot's attribute name when nothing
 * is equipped. A locked slot shows a greyed icon frame with the level it opens at. Positions are
 * built up in the locals x and y, and the renderer's font is restored before returning.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

/*
 * 孔位按钮渲染器：等级足够时显示已放入的神将或属性名，否则灰显并提示开放等级
 */
final class AssistHolePainter
  implements ButtonPainter
{
  final AssistPanel assets;

  AssistHolePainter(AssistPanel panel) {
    this.assets = panel; }

  @Override
  public final void paintButton(Renderer graphics, Cursor label, int left, int top, int width, int height, boolean pressed, Object userData, ActionButton button) {
    byte slot = (Byte)userData;
    int heroLevel = GameManager.getInstance().getPlayerStats().getHero().getLevel();
    // The slot counts as open once the hero level reaches this value; AssistHoleClickListener applies
    // the same test.
    int openLevel = RetinueManager.getInstance().getBaseStat(slot);
    int x = left;
    int y = top;
    Renderer renderer = graphics;

    Font oldFont = renderer.getFont();

    // The panel background is stretched over the whole button, and the word background is drawn
    // right-aligned and vertically centred.
    renderer.drawTexture(this.assets.panelBackground, x, y, width, height, 0, 0, this.assets.panelBackground.getWidth(), this.assets.panelBackground.getHeight());
    renderer.drawTexture(this.assets.wordBackground, x + width - this.assets.wordBackground.getWidth(), (height - this.assets.wordBackground.getHeight()) / 2 + y);
    if (heroLevel >= openLevel) {
      renderer.drawTexture(this.assets.iconBackground, x + 8, (height - this.assets.iconBackground.getHeight()) / 2 + y);

      // A null result means no summon is equipped in this slot, so only the attribute name is
      // printed beside the empty frame.
      SummonData summon = RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getEquippedId(slot));
      if (summon == null) {
        x = x + 8 + this.assets.iconBackground.getWidth() + 20;
        renderer.drawString(ResourceCache.getInstance().loadPage(RetinueManager.getInstance().getAttrName(slot)), 16777215, 0, x, y + 60, Alignment.LEFT);
      } else {
        Texture icon = summon.getBattleIcon();
        if (icon != null) {
          renderer.drawTexture(icon, x + 15, y + 15, 100, 100, 0, 0, icon.getWidth(), icon.getHeight());
        }

        // Text starts 10 pixels past the icon frame; the name and "attribute +skill point" lines
        // sit 40 pixels apart, at top+40 and top+80.
        x = x + 8 + this.assets.iconBackground.getWidth() + 10;
        y += 40;
        renderer.setFont(GameResources.fontSize24);
        renderer.drawString(16777215, ResourceCache.getInstance().loadPage(summon.getName()), x, y);
        renderer.drawString(16765440, ResourceCache.getInstance().loadPage(RetinueManager.getInstance().getAttrName(summon.getType()) + " +" + summon.getSkillPoint()), x, y + 40);
      }
    }
    else
    {
      x += 8;
      y = (height - this.assets.iconBackground.getHeight()) / 2 + y;
      // The frame texture belongs to the shared AssistPanel, so greyscale is switched back off
      // right after drawing, or every later slot would also be grey.
      this.assets.iconBackground.setGrayscale(true);
      renderer.drawTexture(this.assets.iconBackground, x, y);
      this.assets.iconBackground.setGrayscale(false);

      renderer.setFont(GameResources.fontSize35);
      y += 30;
      // Each red line is centred over the frame: a 110-pixel frame and 50-pixel text start it 30
      // pixels past left+8.
      x = x + (this.assets.iconBackground.getWidth() - renderer.getFont().measureText(openLevel + "级")) / 2;
      renderer.drawString(ResourceCache.getInstance().loadPage(openLevel + "级"), 16711680, 0, x, y, Alignment.LEFT);
      x = left + 8 + (this.assets.iconBackground.getWidth() - renderer.getFont().measureText("开放")) / 2;
      renderer.drawString(ResourceCache.getInstance().loadPage("开放"), 16711680, 0, x, y + 40, Alignment.LEFT);
      x = left + 8 + this.assets.iconBackground.getWidth() + 20;
      // y was moved for the level text, so the attribute name is placed from top, at the same
      // height as in an empty open slot.
      renderer.drawString(ResourceCache.getInstance().loadPage(RetinueManager.getInstance().getAttrName(slot)), 16777215, 0, x, top + 60, Alignment.LEFT);
    }
    renderer.setFont(oldFont);
  }
}
