/*
 * Keeps one title string and its text cursor in step; setTitle updates both, and clearTitleText
 * releases the cursor when the label is dropped.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TongTitleLabel {

    private String title;
    private Cursor titleText = DefaultPlatform.getDefault().createText("");

    public final Cursor getTitleText() {
        return this.titleText;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.titleText.setText(this.title);
    }

    /**
     * Called by TongPage.dispose; the title string is kept.
     */
    public final void clearTitleText() {
        this.titleText.release();
    }
}
