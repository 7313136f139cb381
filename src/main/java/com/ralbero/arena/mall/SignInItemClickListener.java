/*
 * Handles a tap on a mall grid cell: after the click sound, an empty cell does nothing, an item
 * not marked sold opens its purchase window, and a sold item shows a floating sold-out notice.
 */
package com.ralbero.arena.mall;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ItemSelectListener;

final class SignInItemClickListener
  implements ItemSelectListener
{
  final MallWindow screen;

  SignInItemClickListener(MallWindow mallWindow)
  {
    this.screen = mallWindow;
  }

  @Override
  public final void onItemSelected(Object item)
  {
    SoundBank.getInstance().play(1007);
    if (item != null)
    {
      ShopItem shopItem = (ShopItem)item;
      if (!shopItem.getSelected()) PurchaseWindow.obtain(shopItem).start(); else
        new FloatingText("该商品已售罄", 16711680, 0).start();
    }
  }
}
