/*
 * One row of the reward table. Rank, name, quality and count are each kept as text in their own
 * label, in that column order, and getValues hands the labels out as the row's values.
 */
package com.ralbero.game.event.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

public final class RewardEntry implements RowData {

    private int id;
    private byte quality;

    private int rankValue;
    private int countValue;

    private String name;

    private Cursor labels[] = {
        DefaultPlatform.getDefault().createLabel(""),
        DefaultPlatform.getDefault().createLabel(""),
        DefaultPlatform.getDefault().createLabel(""),
        DefaultPlatform.getDefault().createLabel(""),
    };

    /**
     * Labels are set to null after disposal, so a second dispose skips them; the setters must not
     * run after dispose.
     */
    public final void dispose() {
        for (int i = 0; i < labels.length; ++i)
            if (labels[i] != null) { labels[i].dispose(); labels[i] = null; }
    }

    public final void setQuality(byte value) {
        quality = value;
        // Picks one of four texts: for quality 1, 2, 3, or any other value.
        labels[2].setText(quality == 1 ? "" : quality == 2 ? "" : quality == 3 ? "" : "");
    }

    public final void setId(int value) { id = value; }

    public final void setName(String value) { name = value; labels[1].setText(name); }

    public final void setRankValue(int value) { rankValue = value; labels[0].setText("" + rankValue); }

    @Override
    public final Object[] getValues() { return labels; }

    public final void setCountValue(int value) { countValue = value; labels[3].setText("" + countValue); }

}
