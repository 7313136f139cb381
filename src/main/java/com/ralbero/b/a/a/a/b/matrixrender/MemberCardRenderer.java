/*
 * Paints one member card from the owner's textures and the member's texts: a line background, a
 * 90x90 circle frame with the head image inside, then name, hire-count line, level and a price
 * area. The caller's font is saved first and restored at the end, because sizes 26 and 20 are set
 * while drawing.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class MemberCardRenderer implements ItemPainter {
  final TeamPanel owner;
  private final TeamMemberInfo member;

  MemberCardRenderer(TeamPanel paramTeamPanel, TeamMemberInfo memberInfo)
  {
    owner = paramTeamPanel;
    this.member = memberInfo;
    return;
  }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    // The line background starts 34 px right of the card, so the circle drawn from x+10 covers its
    // left end.
    renderer.drawImage(owner.lineBg, x + 34, y + 5, width - 34, height, 0, 0, owner.lineBg.getWidth(), owner.lineBg.getHeight());
    renderer.drawImage(owner.circleBg, x + 10, y, 90, 90, 0, 0, owner.circleBg.getWidth(), owner.circleBg.getHeight());
    // Head x is x-3 plus a quarter of (image width - 90); a 90 px head lands at x-3, a 130 px head
    // at x+7.
    renderer.drawImage(member.getHeadImage(), (member.getHeadImage().getWidth() - 90) / 4 + x - 3, y + 2, 80, 80, 0, 0, member.getHeadImage().getWidth(), member.getHeadImage().getHeight());

    // return values are unused
    owner.circleBg.getWidth();
    owner.battleBgImage.getWidth();
    owner.battleWordImage.getHeight();

    Font localFont = renderer.getFont();
    // Text column starts at x+110, just clear of the circle spanning x+10 to x+100.
    int textX = x + 110;
    int textY = y + 25;
    renderer.setFont(GameResources.fontSize26);
    renderer.drawText(16777215, this.member.getNameText(), textX, textY);

    renderer.setFont(GameResources.fontSize20);
    // The usable line sits one line height plus 10 px below the name.
    textY += renderer.getFont().getLineHeight() + 10;
    renderer.drawText(16777215, this.member.getUsableText(), textX, textY, 200, Alignment.LEFT);

    // The level sits on the name's row at a fixed y+20, 160 px right of the text column.
    renderer.drawText(16750080, this.member.getLevelText(), textX + 160, y + 20);

    int priceX = x + width - 80;
    int priceY = y + 12;
    // A nonzero price draws the money icon and moves the text 30 px right; zero shows the price
    // text (免费 from setPrice) at x+width-80 with no icon.
    if (this.member.getPrice() != 0)
    {
      renderer.drawImage(owner.moneyIcon, priceX, priceY, 29, 21, 0, 0, owner.moneyIcon.getWidth(), owner.moneyIcon.getHeight());
      priceX += 30;
    }

    Cursor priceText = this.member.getPriceText();
    // Price text ends up at y+17, 5 px below the icon's top.
    priceY += 5;
    renderer.drawText(16433667, priceText, priceX, priceY);

    renderer.setFont(localFont);
    return;
  }
}
