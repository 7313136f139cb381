/*
 * Row data that keeps a question's number, title and seconds as three reusable text objects. The
 * setters only store raw values, and getValues rebuilds each text from them on every call before
 * returning the objects in number, title, time column order. dispose releases the texts and must
 * be the last call, since getValues would then reach null fields.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.RowData;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ExamLabels implements RowData {
    
    private Cursor timeLabel;
    private Cursor titleLabel;
    private Cursor numberLabel;
    private String title;
    private int number;
    private int seconds;
    private int rank;
    
    public ExamLabels() {
        timeLabel = DefaultPlatform.getDefault().createText("");
        titleLabel = DefaultPlatform.getDefault().createText("");
        numberLabel = DefaultPlatform.getDefault().createText("");
    }
    
    private static String labelPrefix() {
        ProgressState progress = ExamState.getInstance().getProgress();
        return progress.getScore() > 0 && progress.getScore() < 11 ? "" : "";
    }

    public void dispose() {
        numberLabel.release();
        numberLabel = null;
        titleLabel.release();
        titleLabel = null;
        timeLabel.release();
        timeLabel = null;
    }
    
    public void setRank(int kind) {
        rank = kind;
    }
    
    public void setTitle(String text) {
        title = text;
    }
    
    public void setSeconds(final int seconds) {
        this.seconds = seconds;
    }
    
    @Override
    public Object[] getValues() {
        numberLabel.setText( "" + labelPrefix() + "" + number + "");
        titleLabel.setText("" + labelPrefix() + "" + title + "");
        timeLabel.setText("" + labelPrefix() + "" + seconds + "");
        // The same three Cursor objects come back on every call; only their text changes.
        return new Cursor[] {numberLabel, titleLabel, timeLabel};
    }

    public void setNumber(final int kind) {
        number = kind;
    }
    
}
