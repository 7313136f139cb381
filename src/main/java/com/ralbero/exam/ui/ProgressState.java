/*
 * Keeps the exam's running index, score, title and finished flag, with cursor labels that mirror
 * them for drawing. The setters for index, score and finished each call refreshLabels, so the
 * numeric labels are rewritten from the current fields after every change. Only setTitle updates
 * the title label.
 */
package com.ralbero.exam.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ProgressState {
    private boolean finished = false;
    private Cursor summaryLabel = DefaultPlatform.getDefault().createCursor("");
    private int index;
    private Cursor indexLabel = DefaultPlatform.getDefault().createCursor("");
    private String title;
    private Cursor titleLabel = DefaultPlatform.getDefault().createCursor("");
    private int score;
    private Cursor scoreLabel = DefaultPlatform.getDefault().createCursor("");

    /**
     * All three numeric labels are rewritten together. summaryLabel joins the score and the index
     * into one string.
     */
    private void refreshLabels() {
        this.indexLabel.setText("" + this.index);
        this.scoreLabel.setText("" + this.score);
        this.summaryLabel.setText("" + this.score + "" + this.index + "");
    }

    public final int getScore() {
        return this.score;
    }

    public final void setIndex(int n) {
        this.index = n;
        this.refreshLabels();
    }

    public final void setTitle(String string) {
        this.title = string;
        this.titleLabel.setText(this.title);
    }

    /**
     * Refreshes the labels even though finished itself appears in none of them.
     */
    public final void setFinished(boolean bl) {
        this.finished = bl;
        this.refreshLabels();
    }

    public final Cursor getSummaryLabel() {
        return this.summaryLabel;
    }

    public final void setScore(int n) {
        this.score = n;
        this.refreshLabels();
    }

    public final Cursor getIndexLabel() {
        return this.indexLabel;
    }

    public final Cursor getScoreLabel() {
        return this.scoreLabel;
    }

    public final Cursor getTitleLabel() {
        return this.titleLabel;
    }

    public final boolean isFinished() {
        return this.finished;
    }
}
