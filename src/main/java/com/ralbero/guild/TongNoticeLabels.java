/*
 * Pairs a notice title and subtitle with one text cursor each. Each setter keeps the string and
 * updates its cursor, and clearTexts releases both cursors when the notice is discarded.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TongNoticeLabels {

    private String title;
    private String subtitle;
    private Cursor titleText = DefaultPlatform.getDefault().createText("");
    private Cursor subtitleText = DefaultPlatform.getDefault().createText("");

    public final Cursor getTitleText() {
        return this.titleText;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.titleText.setText(this.title);
    }

    public final Cursor getSubtitleText() {
        return this.subtitleText;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.subtitleText.setText(this.subtitle);
    }

    /**
     * Only the cursors are released; the title and subtitle strings stay set.
     */
    public final void clearTexts() {
        this.titleText.release();
        this.subtitleText.release();
    }
}
