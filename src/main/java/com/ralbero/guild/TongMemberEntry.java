/*
 * One row of the guild member table, read through RowData.getValues as seven text cursors. Each
 * setter stores its field and rewrites the column that shows it. The last column depends on both
 * the online flag and the note, so setOnline and setNote each recompute it and can run in either
 * order. lastSeen and id are stored but have no column. clear releases and nulls every cursor,
 * ending the entry's use.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

public final class TongMemberEntry implements RowData {

    private int id;
    private String name;
    private short level;
    private int rank;
    private byte role;
    private int contribution;
    private int score;
    private String lastSeen;
    private boolean online;
    private String note;
    /**
     * Column order: 0 name, 1 role, 2 level, 3 rank, 4 contribution, 5 score, 6 note or status.
     */
    private Cursor[] texts = new Cursor[]{DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText(""), DefaultPlatform.getDefault().createText("")};

    /**
     * Released slots are nulled so a repeated clear does nothing. Any setter called afterwards
     * throws NullPointerException.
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

    public final void setRole(byte role) {
        this.role = role;
        this.texts[1].setText(this.role == 1 ? "" : (this.role == 2 ? "" : ""));
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
        this.texts[0].setText(this.name);
    }

    public final void setLevel(short level) {
        this.level = level;
        this.texts[2].setText(new StringBuilder().append(this.level).toString());
    }

    public final void setOnline(boolean online) {
        this.online = online;
        // Online members clear column 6; offline members show the note. If the note was never set
        // it is null here.
        this.texts[6].setText(this.online ? "" : this.note);
    }

    public final void setContribution(int contribution) {
        this.contribution = contribution;
        // Contribution is shown as decimal text in column 4; score does the same in column 5.
        this.texts[4].setText(new StringBuilder().append(this.contribution).toString());
    }

    public final void setNote(String note) {
        this.note = note;
        this.texts[6].setText(this.online ? "" : this.note);
    }

    /**
     * Returns the live array, not a copy, so the table always sees the latest setter output.
     */
    @Override
    public final Object[] getValues() {
        return this.texts;
    }

    public final int getId() {
        return this.id;
    }

    public final void setScore(int score) {
        this.score = score;
        this.texts[5].setText(new StringBuilder().append(this.score).toString());
    }

    public final void setLastSeen(String lastSeen) {
        // Stored only; no column shows it.
        this.lastSeen = lastSeen;
    }

    public final String getName() {
        return this.name;
    }

    public final void setRank(int rank) {
        this.rank = rank;
        this.texts[3].setText(this.rank == 1 ? "" : (this.rank == 2 ? "" : (this.rank == 3 ? "" : "")));
    }

    public final byte getRole() {
        return this.role;
    }

    public final boolean isOnline() {
        return this.online;
    }
}
