/*
 * Paints the popup caption, a claim prefix plus the stored title, centered 40 pixels below the
 * top, and on its first call builds the rows container and button beneath it.
 */
package com.ralbero.ui.signin;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class RewardPopupTipDrawer
  implements ItemPainter
{
  final RewardPopup dialog;

  RewardPopupTipDrawer(RewardPopup rewardPopup)
  {
    this.dialog = rewardPopup;
  }

  @Override
  public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
  {
    Cursor title = ResourceCache.getInstance().loadPage("领取：" + this.dialog.title3);

    int titleX = FrameRenderer.centerTextX(renderer, title, x, width);
    int titleY = y + 40;
    renderer.drawOutlinedText(title, 16777215, 0, titleX, titleY, Alignment.LEFT);
    // Content starts one line height plus 10 below the caption. addContent takes offsets relative
    // to the area, and the height leaves 80 pixels at the bottom, room for the 50-pixel button
    // placed 10 below the container.
    int contentY = renderer.getFont().getLineHeight() + 10 + titleY;
    int contentX = x + 30;
    // The content container and button are added once, on the first paint.
    if (!this.dialog.shown)
    {
      RewardPopup.addContent(this.dialog, contentX - x, contentY - y, width - 60, height - (contentY - y) - 80);
      RewardPopup.markShown(this.dialog);
    }
  }
}
