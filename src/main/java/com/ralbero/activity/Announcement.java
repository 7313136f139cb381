/*
 * Holds a title, a body and a date as Cursor objects, each created once with empty text. The
 * setters change the text of the existing Cursor, so a reference taken from a getter stays the
 * same object across later setter calls.
 */
package com.ralbero.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class Announcement {
	private Cursor title;
	private Cursor body;
	private Cursor date;

	public Announcement() {
        title = DefaultPlatform.getDefault().createCursor("");
        body = DefaultPlatform.getDefault().createCursor("");
        date = DefaultPlatform.getDefault().createCursor("");
    }

	public final Cursor getTitle() {
        return this.title;
    }

	public final void setTitle(final String title) {
        this.title.setText(title);
    }

	public final Cursor getBody() {
        return this.body;
    }

	public final void setBody(final String body) {
        this.body.setText(body);
    }

	public final Cursor getDate() {
        return this.date;
    }

	public final void setDate(final String date) {
        this.date.setText(date);
    }
}
