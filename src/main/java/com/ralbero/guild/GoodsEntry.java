/*
 * Holds one shop offer: its item card, count, price, total, stock and sold-out flag. Price, total
 * and stock are also kept as platform text objects that the cell painter draws directly. Their
 * setters update the number and its text together, while count and sold-out have no text.
 * clearTexts refreshes the card and releases the three texts when the entry leaves the list.
 */
package com.ralbero.guild;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class GoodsEntry {

    public final Cursor getPriceText() {
        return priceText;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final void setPrice(short word0) {
        price = word0;
        // The text is rebuilt from the stored value, e.g. price 250 shows as "250", so painters
        // never format numbers themselves.
        priceText.setText((new StringBuilder(String.valueOf(price)))
                .toString());
    }

    public final void setSoldOut(boolean flag) {
        soldOut = flag;
    }

    public final Cursor getTotalText() {
        return totalText;
    }

    public final void setTotal(int i) {
        total = i;
        totalText.setText((new StringBuilder(String.valueOf(total)))
                .toString());
    }

    public final Cursor getStockText() {
        return stockText;
    }

    public final void setStock(int i) {
        stock = i;
        stockText.setText((new StringBuilder(String.valueOf(stock)))
                .toString());
    }

    /**
     * Has the same effect as clearTexts. GoodsList.removeAll calls this method, while resetGoods
     * calls clearTexts.
     */
    public final void reset() {
        clearTexts();
    }

    public final void clearTexts() {
        item.refresh();
        priceText.release();
        totalText.release();
        stockText.release();
    }

    public final int getCount() {
        return count;
    }

    public final short getPrice() {
        return price;
    }

    public final ItemCard getItem() {
        return item;
    }

    public final boolean isSoldOut() {
        return soldOut;
    }

    private int count;
    private short price;
    private boolean soldOut;
    private int total;
    private int stock;
    private ItemCard item;
    private Cursor priceText;
    private Cursor totalText;
    private Cursor stockText;

    public GoodsEntry() {
        item = new ItemCard();
        priceText = DefaultPlatform.getDefault().createText("");
        totalText = DefaultPlatform.getDefault().createText("");
        stockText = DefaultPlatform.getDefault().createText("");
    }
}
