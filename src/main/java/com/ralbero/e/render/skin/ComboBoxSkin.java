/*
 * Paints a combo box as its label text followed by a nine-patch box filling the remaining width.
 * An arrow sits at the box's right end, and the current value is painted inside by the given
 * ComboItemPainter. Each paint stores the box's x and width, which getTextX and getWidth then
 * report.
 */
package com.ralbero.e.render.skin;

import com.ralbero.e.render.ComboBoxPainter;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class ComboBoxSkin implements ComboBoxPainter {

  /**
   * textX and boxWidth hold the latest paint's values, shared by every combo box using this
   * instance; both are 0 before any paint.
   */
  private int textX;

  private int itemHeight = 60;

  private int boxWidth = 0;

  private static ComboBoxPainter instance;

  private static Texture arrowIcon = null;

  private ComboBoxSkin() {
    arrowIcon = DefaultPlatform.getDefault().createImage(
        "/quiimgs/combobox_arrow.png");
  }

  public static ComboBoxPainter getInstance() {
    if (instance == null) {
      instance = new ComboBoxSkin();
    }
    return instance;
  }

  @Override
  public int getHeight() {
    return itemHeight;
  }

  @Override
  public void paintComboBox(Renderer g, Cursor txtText,
      Object extra, int cbx, int cby, int cbw, int cbh,
      ComboItemPainter cip) {
    g.drawText(txtText, 0xc8c7c4, 0x101, cbx, FrameRenderer.centerTextY(g, cby, cbh), Alignment.LEFT);
    int txtWidth = g.getFont().measureText(txtText.getText());
    int bx, by, bw, bh;
    // The box starts where the label ends: cbx 10, cbw 300 and an 80-pixel label give x 90 and
    // width 220; its height is always itemHeight, centred in cbh.
    bx = cbx + txtWidth;
    by = cby + (cbh - itemHeight) / 2;
    bw = cbw - txtWidth;
    bh = itemHeight;
    textX = bx;
    boxWidth = bw;
    CachedItem t = ExpiringCache.getInstance().getNinePatch(
        (byte) 6, bw, bh, "/quiimgs/combobox.9.png");
    g.drawNinePatch(t, bx, by, bw, bh, false);
    g.drawImage(arrowIcon, bx + bw - arrowIcon.getWidth() - 3, (bh - arrowIcon.getHeight()) / 2 + by);
    if (extra != null) {
      // The item gets the box width minus the arrow and its 3-pixel gap.
      cip.paintComboItem(g, extra, bx, by, bw - arrowIcon.getWidth() - 3, false, 0, false);
    }

  }

  @Override
  public int getWidth() {
    return boxWidth;
  }

  @Override
  public int getTextX() {
    return textX;
  }

}
