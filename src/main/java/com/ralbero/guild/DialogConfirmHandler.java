/*
 * Confirm action of the purchase choice dialog: it sends packet 12802 built from the chosen entry,
 * then dismisses the window stored as the button's user data.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class DialogConfirmHandler implements ActionButtonHandler {

    final GoodsCellClickHandler handler;
    private final GoodsEntry goods;
    DialogConfirmHandler(GoodsCellClickHandler goodscellclickhandler,
            GoodsEntry goodsentry) {
        handler = goodscellclickhandler;
        goods = goodsentry;
    }

    @Override
    public final void onAction(ActionButton apbutton) {
        Packet dp = Packet.create(12802);
        // The entry's count, the key GoodsList.findGoods searches on, is written into both the
        // trailer and the body.
        dp.getTrailer().writeInt(goods.getCount());
        dp.getBody().writeInt(
                goods.getCount());
        dp.send();
        ((Window) apbutton.getUserData()).dismiss();
    }
}
