/*
 * One row of a guild list that a table reads through RowData.getValues. Setters store a field and
 * write its display text into a fixed column of a five-cursor array. Id and timestamp are kept
 * only for lookup and sorting and have no column. clear releases and nulls every cursor, after
 * which the setters can no longer be used.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

public final class TongListEntry implements RowData {

    private int id;
    private byte rank;
    private int score;
    private String name;
    private short level;
    private long timestamp;
    private String note;
    /**
     * Column order: 0 name, 1 level, 2 rank, 3 score, 4 note; getValues hands this array to the
     * table as the row.
     */
    private Cursor[] texts = new Cursor[]{DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText("")};

    /**
     * Each cursor is released and its slot set to null, so a second clear skips it. A setter
     * called afterwards throws NullPointerException.
     */
    public final void clear() {
        if (this.texts != null) {
            for (int index = 0; index < this.texts.length; ++index) {
                if (this.texts[index] != null) {
                    this.texts[index].release();
                    this.texts[index] = null;
                }
            }
        }
    }

    public final void setRank(byte rank) {
        this.rank = rank;
        this.texts[2].setText(this.rank == 1 ? "" : (this.rank == 2 ? "" : (this.rank == 3 ? "" : "")));
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setName(String name) {
        this.name = name;
        this.texts[0].setText(this.name);
    }

    public final void setLevel(short level) {
        this.level = level;
        // The short is rendered as decimal text, e.g. level 12 gives "12" in column 1.
        this.texts[1].setText(new StringBuilder().append(this.level).toString());
    }

    public final void setScore(int score) {
        this.score = score;
        this.texts[3].setText(new StringBuilder().append(this.score).toString());
    }

    public final void setNote(String note) {
        this.note = note;
        this.texts[4].setText(this.note);
    }

    /**
     * Returns the live array rather than a copy, so later setter calls change what the table
     * shows, and after clear it holds nulls.
     */
    @Override
    public final Object[] getValues() {
        return this.texts;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
