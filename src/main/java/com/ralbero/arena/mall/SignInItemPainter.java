/*
 * Paints one mall grid cell. The shared item frame comes first, then for a filled cell the item
 * name, the icon frame with its quality background and card, an "x" label built from the quality,
 * the price bar with currency icon and label, and a sold-out badge. Every texture is read from the
 * owning MallWindow, so that window must have loaded them before the grid paints. The renderer's
 * font is switched to the size-22 font for the cell and restored at the end.
 */
package com.ralbero.arena.mall;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.GridItemPainter;

final class SignInItemPainter
  implements GridItemPainter
{
  final MallWindow screen;

  SignInItemPainter(MallWindow mallWindow)
  {
    this.screen = mallWindow;
  }

  @Override
  public final void paintGridItem(Renderer renderer, Object item, int x, int y, int width, int height, boolean selected)
  {
    // The frame is drawn before the null check, so empty slots still show a background; true is
    // passed as the selected flag whatever the cell's own selected state is.
    this.screen.itemList.paintItem(renderer, x, y, width, height, true, null);
    if (item == null) {
      return;
    }
    // Saved before any change so it can be restored at the end; the early return above comes
    // before the font is touched, so it needs no restore.
    Font oldFont = renderer.getFont();
    renderer.setFont(GameResources.fontSize22);
    ShopItem shopItem = (ShopItem)item;
    Cursor name = shopItem.getIcon().getNameText();
    int nameX = FrameRenderer.centerTextX(renderer, name, x, width);
    int nameY = y + 20;
    renderer.drawOutlinedText(name, 15451982, 80493, nameX, nameY, Alignment.LEFT);
    // Centers the icon frame horizontally in the cell: a 160-wide cell with a 100-wide frame puts
    // it at x + 30.
    int iconX = x + (width - this.screen.upgradingBackground.getWidth()) / 2;
    // The icon frame starts at the name's line height below the name's y, pulled up by 5 pixels.
    int iconY = nameY + (renderer.getFont().getLineHeight() - 5);
    renderer.drawImage(this.screen.upgradingBackground, iconX, iconY);
    Texture background = GameDisplayUtils.getItemBackground(shopItem.getIcon().getQuality());
    // Items with a life soul skip the quality background; the card itself is drawn on the frame in
    // both cases.
    if (!shopItem.getIcon().hasLifeSoul()) {
      renderer.drawImage(background, (this.screen.upgradingBackground.getWidth() - background.getWidth()) / 2 + iconX, (this.screen.upgradingBackground.getHeight() - background.getHeight()) / 2 + iconY);
    }
    // The card is centered inside the frame at scale 100, after the background so it lies on top.
    shopItem.getIcon().drawCardScaled(renderer, iconX + (this.screen.upgradingBackground.getWidth() - shopItem.getIcon().getIconWidth()) / 2, iconY + (this.screen.upgradingBackground.getHeight() - shopItem.getIcon().getIconHeight()) / 2, false, 100);
    // This label sits just right of the icon frame, one line height above the frame's bottom edge.
    renderer.drawOutlinedText(ResourceCache.getInstance().loadPage("x" + (int)shopItem.getIcon().getQuality()), 16777215, 0, iconX + this.screen.upgradingBackground.getWidth(), this.screen.upgradingBackground.getHeight() + iconY - renderer.getFont().getLineHeight(), Alignment.LEFT);
    // The price bar is centered horizontally and sits 7 pixels above the cell's bottom edge: with
    // y 0, height 200 and a 40-pixel bar, priceY is 153.
    int priceX = (width - this.screen.coinsBar.getWidth()) / 2 + x;
    int priceY = y + height - this.screen.coinsBar.getHeight() - 7;
    renderer.drawImage(this.screen.coinsBar, priceX, priceY);
    // The currency type picks the icon: 1 gold, 2 real money, 3 honor. Any other value draws no
    // icon. The icon is placed 10 pixels left of the bar and centered on it vertically.
    if (shopItem.getCurrencyType() == 1) {
      renderer.drawImage(this.screen.goldIcon, priceX - 10, (this.screen.coinsBar.getHeight() - this.screen.goldIcon.getHeight()) / 2 + priceY);
    }
    else if (shopItem.getCurrencyType() == 2) {
      renderer.drawImage(this.screen.realMoneyIcon, priceX - 10, (this.screen.coinsBar.getHeight() - this.screen.realMoneyIcon.getHeight()) / 2 + priceY);
    }
    else if (shopItem.getCurrencyType() == 3) {
      renderer.drawImage(this.screen.honorIcon, priceX - 10, (this.screen.coinsBar.getHeight() - this.screen.honorIcon.getHeight()) / 2 + priceY);
    }
    // The price label is centered on the bar both ways and drawn after the currency icon, so the
    // text lies over the bar.
    renderer.drawColoredText(16765440, shopItem.getLabel(), FrameRenderer.centerTextX(renderer, shopItem.getLabel(), x, width), FrameRenderer.centerTextY(renderer, priceY, this.screen.coinsBar.getHeight()));
    // A selected item counts as sold out here; its badge goes at the cell's top-left corner and is
    // drawn last so it covers the rest of the cell.
    if (shopItem.getSelected()) {
      renderer.drawImage(this.screen.soldOutBadge, x, y);
    }
    renderer.setFont(oldFont);
  }
}
