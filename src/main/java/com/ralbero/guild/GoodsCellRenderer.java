/*
 * Draws one cell of the goods grid. The background is checked or plain depending on the panel's
 * selected flag for this index. On top come the entry's item card, name, price, total and stock,
 * greyed when the entry is sold out, with a sold-out stamp centred over the cell. The entry comes
 * from the button's user data, set in RefreshGoodsWindow.refreshGoods, so a button without data
 * draws only its background.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class GoodsCellRenderer implements ButtonPainter {

    final RefreshGoodsWindow panel;
    private final int index;
    GoodsCellRenderer(RefreshGoodsWindow mainpanel, int i) {
        panel = mainpanel;
        index = i;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor s, int i, int j,
            int k, int l, boolean flag, Object obj, ActionButton apbutton) {
        if (panel.selected[index]) {
            renderer.drawImage(panel.goodsCheckedBg, i, j);
        } else {
            renderer.drawImage(panel.goodsBg, i, j);
        }
        GoodsEntry goodsentry = (GoodsEntry) apbutton.getUserData();
        if (goodsentry != null) {
            int i1 = i + 10;
            // The icon sits 10 pixels in from the left and is centred vertically. For example, a
            // 120-high cell with an 80-high icon puts the icon 20 pixels below the top.
            int l1 = j + (l - goodsentry.getItem().getIconHeight()) / 2;
            // Both calls use scale 100; the boolean argument is simply the sold-out state.
            if (goodsentry.isSoldOut()) {
                goodsentry.getItem()
                        .drawCardScaled(renderer, i1, l1, true,
                                100);
            } else {
                goodsentry.getItem()
                        .drawCardScaled(renderer, i1, l1, false,
                                100);
            }
            // The text column begins 5 pixels right of the icon. Each next line steps down by the
            // current font's line height, and the first step is 5 pixels shorter.
            i1 += goodsentry.getItem().getIconWidth() + 5;
            int k1 = j + 15;
            renderer.setFont(GameResources.fontSize26);
            if (!goodsentry.isSoldOut()) {
                // Available goods show the name in the quality colour and the numbers in 0xffff.
                // Sold-out goods use 0x707070 for every line.
                renderer.drawText(GameDisplayUtils.getStatColor(goodsentry
                        .getItem().getQuality()), goodsentry
                        .getItem().getNameText(), i1, k1);
            } else {
                renderer.drawText(
                        0x707070,
                        goodsentry.getItem().getNameText(), i1, k1);
            }
            k1 += renderer.getFont().getLineHeight();
            k1 -= 5;
            renderer.setFont(GameResources.fontSize20);
            if (!goodsentry.isSoldOut()) {
                renderer.drawText(0xffff,
                        goodsentry.getPriceText(), i1, k1);
            } else {
                renderer.drawText(0x707070, goodsentry
                        .getPriceText(), i1, k1);
            }
            k1 += renderer.getFont().getLineHeight();
            if (!goodsentry.isSoldOut()) {
                renderer.drawText(0xffff,
                        goodsentry.getTotalText(), i1, k1);
            } else {
                renderer.drawText(0x707070, goodsentry
                        .getTotalText(), i1, k1);
            }
            k1 += renderer.getFont().getLineHeight();
            if (!goodsentry.isSoldOut()) {
                renderer.drawText(0xffff,
                        goodsentry.getStockText(), i1, k1);
            } else {
                renderer.drawText(0x707070, goodsentry
                        .getStockText(), i1, k1);
            }
            if (goodsentry.isSoldOut()) {
                // These offsets centre the stamp inside the cell's width k and height l.
                int j1 = (k - panel.saleAllIcon.getWidth()) / 2;
                int i2 = (l - panel.saleAllIcon.getHeight()) / 2;
                renderer.drawImage(panel.saleAllIcon, j1 + i, i2 + j);
            }
        }
    }
}
