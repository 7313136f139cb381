/*
 * Keeps the guild shop's current offers as a Vector of GoodsEntry, along with a type, rank, index
 * and a countdown in seconds with its formatted timer text. RefreshGoodsWindow builds its grid
 * from getGoods. RefreshButtonRenderer ticks the countdown through setRemainingSeconds and draws
 * getTimerText. The window's cancel calls resetAll to release every entry and the timer text.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import java.util.Vector;

public final class GoodsList {

    /**
     * Linear search for the first entry whose count equals i. Returns null when none matches,
     * including when the list is empty.
     */
    public final GoodsEntry findGoods(int i) {
        GoodsEntry execute = null;
        for (int j = 0; j < goods.size(); j++) {
            if (((GoodsEntry) goods.get(j)).getCount() != i) {
                continue;
            }

            execute = (GoodsEntry) goods.get(j);
            break;
        }

        return execute;
    }

    public final void resetAll() {
        resetGoods();
        timerText.release();
    }

    public final void setType(byte byte0) {
        type = byte0;
    }

    public final void removeAll() {
        // Takes each entry off the front and resets it until the Vector is empty, then releases
        // the timer text; resetAll reaches the same result through resetGoods.
        for (; goods.size() > 0; ((GoodsEntry) goods.remove(0)).reset()) {
            ;
        }
        timerText.release();
    }

    public final void setRemainingSeconds(int i) {
        remainingSeconds = i;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("");
        // Builds hours, minutes and seconds, two digits each, with a closing parenthesis at the
        // end. For example, 3725 is 1 h, 2 min, 5 s and gives "01:02:05)". Hours above 99 take
        // more digits: 360000 gives "100:00:00)".
        if (i / 3600 > 0) {
            if (i / 3600 <= 9) {
                stringbuffer.append((new StringBuilder("0")).append(
                        i / 3600)
                        .toString());
            } else {
                stringbuffer.append(i / 3600);
            }
        } else {
            stringbuffer.append("00");
        }
        if (i % 3600 / 60 > 0) {
            if (i % 3600 / 60 >= 10) {
                stringbuffer.append((new StringBuilder(":"))
                        .append(i % 3600 / 60).toString());
            } else {
                stringbuffer.append((new StringBuilder(":0"))
                        .append(i % 3600 / 60).toString());
            }
        } else {
            stringbuffer.append(":00");
        }
        if (i % 3600 % 60 >= 10) {
            stringbuffer.append((new StringBuilder(":"))
                    .append(i % 3600 % 60).append(")")
                    .toString());
        } else {
            stringbuffer.append((new StringBuilder(":0"))
                    .append(i % 3600 % 60).append(")")
                    .toString());
        }
        timerText.setText(stringbuffer.toString());
    }

    public final void resetGoods() {
        for (; goods.size() > 0; ((GoodsEntry) goods.remove(0)).clearTexts()) {
            ;
        }
    }

    public final void setRank(int i) {
        rank = i;
    }

    public final int getRemainingSeconds() {
        return remainingSeconds;
    }

    public final void setIndex(int i) {
        index = i;
    }

    public final Cursor getTimerText() {
        return timerText;
    }

    public final byte getType() {
        return type;
    }

    public final int getRank() {
        return rank;
    }

    public final Vector getGoods() {
        return goods;
    }

    private Vector goods;
    private byte type;
    private int remainingSeconds;
    private int index;
    private int rank;
    private Cursor timerText;

    public GoodsList() {
        goods = new Vector();
        timerText = DefaultPlatform.getDefault().createText("");
    }
}
